package com.akamai.android.sdk.net;

import android.os.Build;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * This class is used to resolve the IP address for an internet host name. The class can resolve
 * "local DNS" and "secondary DNS". It prefers IPv6 address against IPv4 address. A caching
 * mechanism is in place to avoid repeated host name resolution attempts.
 *
 * @hide
 */

@SuppressWarnings("WeakerAccess")
class AkaResolver {
    /**
     * Maximum wait time for AAAA lookup
     */
    private final static int MAX_WAIT_AAAA_LOOKUP_IN_MS = 25;

    /**
     * Default logging tag
     */
    private static final String TAG = AkaResolver.class.getSimpleName();

    /**
     * Cache for "local DNS" and "secondary DNS"
     */
    private static final ResolverCache LOCAL_DNS_CACHE = new ResolverCache(10);
    /**
     * The caches are static, so every resolver shares them. Local-DNS and secondary-DNS results
     * are kept apart so that one server's answers never serve the other type. The 10 is only an
     * initial capacity; no eviction bounds the map.
     */
    private static final ResolverCache SECONDARY_DNS_CACHE = new ResolverCache(10);

    /**
     * Host name for which IP address is to be resolved
     */
    private final String mHost;

    /**
     * Primary (and secondary) lookup results
     */
    private List<String> mPrimaryResults, mSecondaryResults;

    /**
     * True when the matching result list came from the AAAA (type 28) lookup.
     */
    private boolean mIsPrimaryAAAA, mIsSecondaryAAAA;

    /**
     * Exception during primary and secondary lookup
     */
    private IOException mResolveException;

    /**
     * True if primary and secondary results are available. Used in synchronized fashion
     */
    private transient volatile boolean mIsSecondaryAvailable, mIsWinnerSelected;

    /**
     * Number of error while lookup
     */
    private int mErrorCount = 0;

    /**
     * Set under mLock only when the AAAA lookup reports not found (4), so a waiting A result can
     * stop waiting early.
     */
    private boolean mAAAANotFound;

    /**
     * This is a separate monitor from this. An A result waiting for AAAA here does not hold the
     * lock that run() and getSecondaryResults() wait on.
     */
    private final Object mLock = new Object();

    /**
     * Parent object for "this"
     */
    private final MultiPathRequest mParent;

    /**
     * Constructor to create AkaResolver with the provider host name
     *
     * @param parent Parent request
     * @param host   Host name
     */
    public AkaResolver(MultiPathRequest parent, String host) {
        mParent = parent;
        mHost = host;
    }

    /**
     * Method to initiate primary and secondary resolution
     */
    public void run() throws IOException {
        //Build version Information
        int buildVersionNumber = Build.VERSION.SDK_INT;

        List<String> localIps;

        // For types other than 1, the parent's configured server is queried as given.
        String dnsServer = mParent.mDNS;

        // DNS type 1 is the local DNS
        if (mParent.mDNSType == 1) {
            localIps = new ArrayList<>(2);

            dnsServer = VocAccelerator.getInstance().getNetUtils().getLocalDns();
            // Querying the local DNS needs a known server and API 21 or later. Otherwise the
            // platform resolver is used.
            boolean isResolved = !(dnsServer.isEmpty() || buildVersionNumber < Build.VERSION_CODES.LOLLIPOP);

            // Fall back to the platform resolver
            if (!isResolved) {
                // UnknownHostException from the platform resolver propagates out of run(). Only
                // the primary list is filled on this path.
                InetAddress[] inetAddresses = InetAddress.getAllByName(mHost);
                if (inetAddresses != null) {
                    for (InetAddress inetAddress : inetAddresses) {
                        localIps.add(inetAddress.getHostAddress());
                    }
                }
                mPrimaryResults = localIps;
                // This marks the secondary as available so getSecondaryResults() returns an empty
                // list instead of blocking.
                mIsSecondaryAvailable = true;
                return;
            }
        }

        // Lookup types: 28 is AAAA (IPv6), 1 is A (IPv4)
        List<String> ipv6 = null, ipv4 = null;
        if (mParent.mDNSType == 1) {
            // For AAAA, getIp returns an empty list when IPv6 is unsupported. Below, that counts
            // as not found, so no AAAA query is made.
            ipv6 = LOCAL_DNS_CACHE.getIp(mHost, 28);
            ipv4 = LOCAL_DNS_CACHE.getIp(mHost, 1);
        } else {
            ipv6 = SECONDARY_DNS_CACHE.getIp(mHost, 28);
            ipv4 = SECONDARY_DNS_CACHE.getIp(mHost, 1);

        }
        // Lookup results: 0 is success, 4 is domain not found
        if (ipv6 == null) {
            // On a cache miss, the lookup runs on the pool, and its result arrives through
            // onResolutionCompletion on that thread.
            AkaURLConnection.sThreadPool.submit(new DNSResolver(dnsServer, 28));
        } else {
            // A cache hit replays through the same completion path on this thread. An empty cached
            // list maps to 4, so a later A result does not wait for AAAA.
            DNSResolver resolver = new DNSResolver(dnsServer, 28);
            resolver.mResult = ipv6;
            if (!ipv6.isEmpty())
                resolver.mLookupResult = 0;
            else
                resolver.mLookupResult = 4;
            onResolutionCompletion(resolver);
        }
        if (ipv4 == null) {
            AkaURLConnection.sThreadPool.submit(new DNSResolver(dnsServer, 1));
        } else {
            DNSResolver resolver = new DNSResolver(dnsServer, 1);
            resolver.mResult = ipv4;
            if (!ipv4.isEmpty())
                resolver.mLookupResult = 0;
            else
                resolver.mLookupResult = 4;
            // With AAAA still pending, this call can block the caller for up to
            // MAX_WAIT_AAAA_LOOKUP_IN_MS.
            onResolutionCompletion(resolver);
        }
        // Returns once a primary is chosen, or once both lookups have failed. Interrupts are
        // swallowed and the wait resumes.
        synchronized (this) {
            while (!mIsWinnerSelected) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    //Nothing to do
                }
            }
        }
    }

    /**
     * The result from primary lookup
     *
     * @return List of lookup results
     */
    public List<String> getPrimaryResults() {
        // mPrimaryResults stays null when both lookups failed.
        return mPrimaryResults == null ? new ArrayList<String>(0) : mPrimaryResults;
    }

    /**
     * Returns true if primary result is IPv6
     *
     * @return true if IPv6
     */
    public boolean isPrimaryAAAA() {
        return mIsPrimaryAAAA;
    }

    /**
     * Returns true if secondary result is IPv6
     *
     * @return true if IPv6
     */
    public boolean isSecondaryAAAA() {
        return mIsSecondaryAAAA;
    }

    /**
     * The result from secondary lookup
     *
     * @return List of lookup results
     */
    public List<String> getSecondaryResults() throws IOException {
        synchronized (this) {
            // This is released by a second successful result or by any failed lookup. A single
            // failure releases it while the other lookup may still be pending.
            while (!mIsSecondaryAvailable) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    //Nothing to do
                }
            }
        }
        if (mSecondaryResults == null) {
            // The first stored lookup exception is thrown only when there is no secondary result.
            if (mResolveException != null) throw mResolveException;
            return new ArrayList<String>(0);
        }
        return mSecondaryResults;
    }


    /**
     * This is called by sub-class, DNSResolver to notify the completion of resolution.
     * Calling class return the result from this after this completion is notified
     */
    private void onResolutionCompletion(DNSResolver result) {
        // A non-empty A result waits up to 25 ms for AAAA so IPv6 is preferred. After that,
        // whichever result enters the block first becomes primary and the other becomes secondary.
        boolean isIPv6 = result.mLookupType == 28;
        if (!result.mResult.isEmpty()) {
            boolean isWinnerSelected = false;
            boolean isPrimary = false;
            if (!isIPv6) {
                synchronized (this) {
                    // If AAAA has already won, there is no reason to wait.
                    isWinnerSelected = mIsWinnerSelected;
                }
                if (!isWinnerSelected) {
                    synchronized (mLock) {
                        // The flag is read under mLock, so a not-found notify cannot slip between
                        // the check and the wait. Other AAAA failures do not set it, so A then
                        // waits the full 25 ms.
                        if (!mAAAANotFound) {
                            try {
                                mLock.wait(MAX_WAIT_AAAA_LOOKUP_IN_MS);
                            } catch (InterruptedException e) {
                                //Nothing to do
                            }
                        }
                    }
                }
            }
            synchronized (this) {
                if (!mIsWinnerSelected) {
                    //Doesn't matter what winner is, first one win here.
                    mIsWinnerSelected = true;
                    mIsPrimaryAAAA = isIPv6;
                    mPrimaryResults = result.mResult;
                    notifyAll();
                    isPrimary = true;
                }
            }
            if (!isPrimary) {
                synchronized (this) {
                    mSecondaryResults = result.mResult;
                    mIsSecondaryAAAA = isIPv6;
                    mIsSecondaryAvailable = true;
                    notifyAll();
                }
            }
            else if(isIPv6) {
                //IPv6 got the winner. Notify all
                synchronized (mLock) {
                    // Wakes an A result waiting on mLock so it finishes early as secondary.
                    mLock.notifyAll();
                }
            }
        } else {
            if (isIPv6 && result.mLookupResult == 4) {
                synchronized (mLock) {
                    mAAAANotFound = true;
                    mLock.notifyAll();
                }
            }
            synchronized (this) {
                mErrorCount = mErrorCount + 1;
                // Any failure marks the secondary as available, and waiters see whatever has been
                // stored so far.
                mIsSecondaryAvailable = true;
                if (mResolveException == null && result.mException != null)
                    mResolveException = result.mException;
                // Both lookups failed: run() is released with no primary. A single failure leaves
                // run() waiting for the other lookup.
                if (mErrorCount == 2)
                    mIsWinnerSelected = true;
                notifyAll();
            }
        }
    }

    /**
     * Inner class which does the DNS resolution
     */
    private class DNSResolver implements Runnable {
        /**
         * IP address for IPv6 or IPv4 address or the resolver exception
         */
        List<String> mResult;
        IOException mException;
        /**
         * Lookup type: 28 for AAAA or 1 for A
         */
        final int mLookupType;
        /**
         * DNS server to query
         */
        final String mDns;
        /**
         * Error for the resolution, if any
         */
        int mLookupResult = -1;

        /**
         * Creates an instance of this class with the given parameters
         *
         * @param dns string DNS server
         * @param lookupType integer 28 for AAAA or 1 for A
         */
        DNSResolver(String dns, int lookupType) {
            mDns = dns;
            mLookupType = lookupType;
        }

        /**
         * the method that runs the actual DNS resolver
         */
        @Override
        public void run() {
            // A fresh empty list is used each time. If it stays empty, completion takes the error
            // branch.
            mResult = new ArrayList<>(2);
            try {
                IDNSWrapper wrapper = DnsHandler.sDNSWrapperImpl;
                if (wrapper != null) {
                    DnsHandler.LookupResponse lookupResponse = wrapper.getResponse(mHost, mLookupType, mDns);
                    DnsHandler.Record[] response = lookupResponse.records;
                    if (response != null) {
                        // The cache lifetime is the largest record TTL. For example, TTLs 30 and
                        // 300 give 300 s, or 300000 ms. An empty record array leaves MIN_VALUE, so
                        // nothing is cached.
                        long ttl = Long.MIN_VALUE;
                        for (DnsHandler.Record record : response) {
                            mResult.add(record.ip);
                            if (record.ttl > ttl) {
                                ttl = record.ttl;
                            }
                        }
                        //If TTL = 0, do not add result to cache
                        if (ttl > 0) {
                            ttl = TimeUnit.SECONDS.toMillis(ttl); //convert TTL in milliseconds
                            addResultsToCache(ttl);
                        }
                    } else {
                        mLookupResult = lookupResponse.lookupResult;
                        // 3 is stored as an UnknownHostException in mException, so
                        // getSecondaryResults() can rethrow it.
                        if (mLookupResult == 3) {
                            throw new UnknownHostException("Unable to resolve host: " + AkaResolver.this.mHost);
                        } else if (mLookupResult == 4) {
                            //Not-found responses are cached for a fixed time
                            addResultsToCache(ResolverCache.DEFAULT_TTL_ERROR_CASES);
                        }
                    }
                } else {
                    // Without a wrapper, the result stays empty and completion is still reported
                    // as a failure.
                    AkaURLConnection.sIsDNSLibraryPresent = false;
                }
            } catch (IOException e) {
                this.mException = e;
            } finally {
                // Completion is always reported, even on exception; otherwise run() could wait
                // forever.
                onResolutionCompletion(this);
            }
        }

        /**
         * The cache stores this same mResult list object, which is also handed out as a lookup
         * result.
         */
        private void addResultsToCache(final long ttl) {
                // Do time consuming operations in asynchronous thread
                VocAccelerator.getInstance().submitTask(new Runnable() {
                    @Override
                    public void run() {
                        if (AkaResolver.this.mParent.mDNSType == 1) {
                            LOCAL_DNS_CACHE.add(mHost, mLookupType, mResult, ttl);
                        } else {
                            SECONDARY_DNS_CACHE.add(mHost, mLookupType, mResult, ttl);
                        }
                    }
                });

        }
    }

    /**
     * Simple cache for maintaining DNS lookup results
     */
    private static class ResolverCache {
        /**
         * For error cases, there is no TTL available.
         * This is the default to use for such cases.
         */
        static final long DEFAULT_TTL_ERROR_CASES = TimeUnit.SECONDS.toMillis(10);
        /**
         * Setter and accessor for cache map
         */
        private final ConcurrentHashMap<CacheKey, CacheValue> mCache;

        /**
         * Creates an instance with specified size
         *
         * @param size Size of the cache
         */
        ResolverCache(int size) {
            // Expired entries are never removed, only replaced by a later add for the same key.
            mCache = new ConcurrentHashMap<>(size);
        }

        /**
         * Add a given result in the cache
         *
         * @param host     Host as the key
         * @param lookType IPv6 or IPv4
         * @param ipString Result as the value
         * @param ttl      Time to live in milliseconds
         */
        void add(String host, int lookType, List<String> ipString, long ttl) {
            CacheKey key = new CacheKey(host, lookType);
            CacheValue value = new CacheValue(ipString, System.currentTimeMillis() + ttl);
            mCache.put(key, value);
        }

        /**
         * Function to query the cache. Expired entries are not returned. For IPv6 lookups
         * an empty list is returned if IPv6 is not supported.
         *
         * @param host     Key in the cache
         * @param lookType IPv6 or IPv4
         * @return IP address if exists in the cache and is not expired else null
         */
        List<String> getIp(String host, int lookType) {
            if (lookType == 28) {
                boolean ipv6Supported = VocAccelerator.getInstance().getNetUtils().isIPv6Supported();
                if (!ipv6Supported) {
                    return new ArrayList<>();
                }
            }
            long now = System.currentTimeMillis();
            CacheKey key = new CacheKey(host, lookType);
            CacheValue value = mCache.get(key);
            // The expiry is inclusive. For example, an add at 1000 ms with ttl 10000 is served
            // through 11000 ms.
            if (value != null && value.expiry >= now) {
                return value.ipList;
            }
            return null;
        }


        /**
         * Key for the cache
         */
        private class CacheKey {
            final String host;
            final int lookType;

            CacheKey(String h, int l) {
                host = h;
                lookType = l;
            }

            @Override
            public int hashCode() {
                // Hashes host and type together, matching equals.
                return (host + '/' + lookType).hashCode();
            }

            @Override
            public boolean equals(Object o) {
                if (o == null || !(o instanceof CacheKey)) {
                    return false;
                }
                CacheKey k = (CacheKey) o;
                return host.equals(k.host) && (lookType == k.lookType);
            }
        }

        /**
         * Container for the cache value along with expiry
         */
        private class CacheValue {
            final List<String> ipList;
            final long expiry;

            CacheValue(List<String> ipList, long expiry) {
                this.ipList = ipList;
                this.expiry = expiry;
            }
        }
    }
}
