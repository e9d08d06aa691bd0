package com.akamai.android.sdk.db;

import android.content.Context;
import android.net.Uri;

import java.util.List;
import java.util.Set;

/**
 * Consolidates all the constants and table structure for Database Provider
 */
public final class AnaProviderContract {
    private AnaProviderContract() {

    }

    /**
     * Content provider authority, set from the package name in {@link #initialize(Context)}
     **/
    static String AUTHORITY = "";

    // URIs
    private static Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    public static Uri CONTENT_URI_FEEDS = Uri.parse("content://"
            + AUTHORITY + "/feeditems");

    public static Uri CONTENT_URI_SEGMENT_SUBSCRIPTION = Uri.parse("content://"
            + AUTHORITY + "/segments");

    public static Uri CONTENT_URI_FEED_DELETED = Uri.parse("content://"
            + AUTHORITY + "/deleted/");

    public static Uri CONTENT_URI_FEEDS_FILTER = Uri.parse("content://"
            + AUTHORITY + "/feeditems/filter/");

    public static Uri CONTENT_URI_FEEDS_COUNT = Uri.parse("content://"
            + AUTHORITY + "/feeditemcount");

    public static Uri HTTP_CONSUMPTION_STATS_URI = Uri.parse("content://"
            + AUTHORITY + "/httpstats");

    public static Uri ACTIVITY_SESSION_STATS_URI = Uri.parse("content://"
            + AUTHORITY + "/sessionstats");

    public static Uri USER_EVENTS_URI = Uri.parse("content://"
            + AUTHORITY + "/userevents");

    public static Uri EVENT_LOG_URI = Uri.parse("content://"
            + AUTHORITY + "/eventlogs");

    public static Uri FEEDSTATS_URI = Uri.parse("content://"
            + AUTHORITY + "/feedstats");

    public static Uri DELETED_FEEDS_URI = Uri.parse("content://"
            + AUTHORITY + "/deletedfeeds");

    // Table names
    static final String SESSIONSTATS = "sessionstats";
    static final String USEREVENTS = "userevents";
    static final String EVENTLOGS = "eventlogs";
    static final String HTTPSTATS = "httpstats";
    /**
     * Each table name equals the path segment of its URI, e.g. feeditems in CONTENT_URI_FEEDS, so
     * keep the two in step.
     */
    static final String FEEDITEMS = "feeditems";
    static final String FEEDITEMCOUNT = "feeditemcount";
    static final String SEGMENTS = "segments";
    static final String FEEDSTATS = "feedstats";
    static final String DELETED_FEEDS = "deletedfeeds";

    // Other constants
    /* Sort order based on last access timestamp */
    public static final String FEEDITEM_SORTORDER_FOR_LRU = FeedItem.LAST_ACCESS_TS
            + " ASC, ";
    /* Sort order based on item access count */
    public static final String FEEDITEM_SORTORDER_FOR_LFU = FeedItem.ACCESS_COUNT
            + " ASC, ";
    /**
     * Lower priority values come first, and within one priority the newest timestamp comes first,
     * e.g. (1, t=200), (1, t=100), (2, t=300). Unlike the two orders above it is complete and has
     * no trailing comma.
     */
    public static final String FEEDITEM_DOWNLOAD_ORDER_PRIORITY_TIMESTAMP = FeedItem.DOWNLOAD_PRIORITY
            + " ASC, " + FeedItem.TIMESTAMP + " DESC";

    /**
     * Projection column for {@link FeedItem}. Used for querying records with
     * certain columns only.
     **/
    public static final String WEBFEEDITEM_COLUMNS[] = {FeedItem.ID,
            FeedItem.URL, FeedItem.RESOURCEREADY,
            FeedItem.REFRESH_TIMESTAMP, FeedItem.MAX_AGE, FeedItem.RESP_HEADERS,
            FeedItem.FILE_NAME, FeedItem.FILE_MIMETYPE, FeedItem.ACCESS_COUNT,
            FeedItem.LAST_ACCESS_TS, FeedItem.CACHE_TYPE,
            FeedItem.FEED_SEGMENT, FeedItem.SIZE,
            FeedItem.FEED_MUSTREVALIDATE, FeedItem.DL_URL,
            FeedItem.NETWORK_SELECTION};

    /**
     * Constant names don't always match the stored column strings: FILE_NAME is "videofile",
     * CACHE_TYPE is "syncPending" and ACCESS_COUNT is "viewcount". Always refer to columns through
     * these constants. TIMESTAMP, DELETE_STATUS, PROVIDER, CREATION_TIMESTAMP and
     * DOWNLOAD_PRIORITY are not in WEBFEEDITEM_COLUMNS, so rows read with that projection lack
     * them.
     */
    public static final class FeedItem {
        /* row id */
        public static final String ID = "_id";
        /* key url - url of the feed */
        public static final String URL = "url";
        /* url to download from */
        public static final String DL_URL = "dlUrl";
        /* Whether or not feed content is available to use */
        public static final String RESOURCEREADY = "resourceready";
        /* timestamp indicate when the webfeed content is parsed. */
        public static final String TIMESTAMP = "timestamp";
        /* feed expiry time in epoch */
        public static final String REFRESH_TIMESTAMP = "refreshtimestamp";
        /* max age set an HTTP protocol */
        public static final String MAX_AGE = "maxage";
        /* HTTP response header */
        public static final String RESP_HEADERS = "responseheaders";
        /* filename where its saved on disk */
        public static final String FILE_NAME = "videofile";
        /* the mime type of the saved file */
        public static final String FILE_MIMETYPE = "feedtype";
        /* number of times this feed item is access. used in LFU policy */
        public static final String ACCESS_COUNT = "viewcount";
        /* timestamp when the feed is last access. used in LRU policy */
        public static final String LAST_ACCESS_TS = "accessts";
        /* data source, either web or cache */
        public static final String CACHE_TYPE = "syncPending";
        /* segment feed item belongs to */
        public static final String FEED_SEGMENT = "segment";
        /* feed size */
        public static final String SIZE = "size";
        /* weather content must be fetched from server and not the cache */
        public static final String FEED_MUSTREVALIDATE = "mustRevalidate";
        /* delete pending status */
        public static final String DELETE_STATUS = "status";

        /**
         * Column matched by getProviderSelectionClause.
         */
        public static final String PROVIDER = "provider";

        //background download - network selection for this url
        public static final String NETWORK_SELECTION = "networkSelection";

        // Timestap indicating when the content is initially downloaded.
        public static final String CREATION_TIMESTAMP = "creationtimestamp";

        /* relative priority for downloading */
        public static final String DOWNLOAD_PRIORITY = "priority";
    }

    /**
     * SERVER_TS uses the same column string "timestamp" as the other tables. This table defines no
     * _id constant.
     */
    public static final class SegmentSubscription {
        public static final String SHORTNAME = "sgmntsname";
        public static final String LONGNAME = "sgmntlname";
        public static final String SUBSCRIBED = "subscribed";
        public static final String SERVER_TS = "timestamp";
        public static final String HTTP_TS = "httpts";
        public static final String FG_SEGMENT = "fgSegment";
        public static final String DOWNLOAD_MANIFEST_TS = "downloadManifestTS";
    }

    public static final class DeletedFeeds {
        public static final String ID = "_id";
        public static final String TIMESTAMP = "timestamp";
    }

    public static final class HttpStats {
        public static final String ID = "_id";
        public static final String URL = "url";
        public static final String MIME_TYPE = "mimetype";
        public static final String RESPONSE_CODE = "respcode";
        public static final String DURATION = "duration";
        public static final String RESPONSE_HEADER_SIZE = "responseheadersize";
        public static final String CONTENT_LENGTH = "contentlength";
        public static final String REQUEST_HEADER_SIZE = "requestheadersize";
        public static final String TIMESTAMP = "timestamp";
        public static final String MULTIPATH_TYPE = "mptype";
        public static final String MULTIPATH_WINNER = "mpwinner";
        public static final String MULTIPATH_METHOD = "mpmethod";
        public static final String DOWNLOAD_TYPE = "downloadtype";
        public static final String CACHEABLE = "cacheable";
        public static final String BATTERY_LEVEL = "batterylevel";
        public static final String SIGNAL_STRENGTH = "signalstrength";
        public static final String CONNECTION_TYPE = "connectiontype";
        public static final String LOCATION = "location";
        public static final String CHARGING = "ischarging";
        public static final String REDIRECTED = "redirected";
        public static final String REQUEST_TYPE = "requestType";
        public static final String BROTLI_USED = "brotliUsed";
        public static final String BROTLI_ENABLED = "brotliEnabled";
        public static final String SERVER_PROFILE = "serverprofile";
        public static final String AMC_ID = "amcid";
        public static final String FEED_ID = "feedid";
        public static final String EXCEPTION_MESSAGE = "exceptionMessage";
        public static final String SESSIONID = "sessionId";
        public static final String IPV4_TRIES = "v4Tries";
        public static final String IPV6_TRIES = "v6Tries";
        public static final String TPRESULT = "tpResult";
        public static final String MAX_RWND_HEADER = "maxRwnd";
        public static final String TTFB = "ttfb";
        public static final String CONTENT_LENGTH_HEADER = "contentLengthHeader";
        public static final String QUIC_ENABLED = "quicEnabled";
        public static final String PRECACHED = "precached";
    }

    public static final class SessionStats {
        public static final String ID = "_id";
        public static final String NAME = "name";
        public static final String DURATION = "duration";
        public static final String TIMESTAMP = "timestamp";
    }

    public static final class UserEvents {
        public static final String ID = "_id";
        public static final String NAME = "name";
        public static final String START_TIME = "starttime";
        public static final String STOP_TIME = "stoptime";
        public static final String CONNECTION_TYPE = "connectiontype";
        public static final String SESSIONID = "sessionId";
    }

    public static final class EventLog {
        public static final String ID = "_id";
        public static final String NAME = "name";
        public static final String TIMESTAMP = "timestamp";
        public static final String SESSIONID = "sessionId";
    }

    /**
     * Pair one or more ids Note: this doesnt work with integer ID
     *
     * @param ids : the ids to create the selection clause
     * @return the select clause with exact id values
     */
    public static String getIdSelectionClause(final List<String> ids) {
        // An empty list gives an empty string, not a clause that matches nothing, so callers must
        // check the size before using it as a selection. Each id becomes a quoted text literal,
        // e.g. [a, b'c] gives _id IN ('a','b''c'). A null element becomes 'null', and a null list
        // throws NullPointerException.
        StringBuilder sb = new StringBuilder();
        int size = ids.size();
        if (size > 0) {
            sb.append(FeedItem.ID);
            sb.append(" IN (");
            for (int i = 0; i < size; i++) {
                sb.append("'");
                // quotes are doubled so the value stays a single SQL literal
                sb.append(String.valueOf(ids.get(i)).replace("'", "''"));
                sb.append("'");
                if (i != size - 1) {
                    sb.append(",");
                }
            }
            sb.append(")");
        }

        return sb.toString();
    }

    /**
     * Pair one or more ids Note: this doesnt work with integer ID
     *
     * @param ids : the ids to create the selection clause
     * @return the select clause with exact id values
     */
    public static String getIdSelectionClause(final Set<String> ids) {
        // Gives the same output as the List version, in the set's iteration order. The counter i
        // only marks the last element so that no comma follows it.
        StringBuilder sb = new StringBuilder();
        int size = ids.size();
        if (size > 0) {
            sb.append(FeedItem.ID);
            sb.append(" IN (");
            int i = 0;
            for (String id : ids) {
                sb.append("'");
                // quotes are doubled so the value stays a single SQL literal
                sb.append(String.valueOf(id).replace("'", "''"));
                sb.append("'");
                if (i != size - 1) {
                    sb.append(",");
                }
                i++;
            }
            sb.append(")");
        }

        return sb.toString();
    }

    /**
     * Pair one or more providers, joined with OR
     *
     * @param providers : the provider list to create the selection clause
     * @return the select clause with exact provider values
     */
    public static String getProviderSelectionClause(final List<String> providers) {
        // Example: [x, y] gives provider='x' OR provider='y', and an empty list gives an empty
        // string. The result has no parentheses and AND binds tighter than OR, so wrap it before
        // joining it with other conditions.
        StringBuilder sb = new StringBuilder();
        int size = providers.size();
        for (int i = 0; i < size; i++) {
            sb.append(FeedItem.PROVIDER);
            sb.append("=");
            sb.append("'");
            // quotes are doubled so the value stays a single SQL literal
            sb.append(String.valueOf(providers.get(i)).replace("'", "''"));
            sb.append("'");
            if (i != size - 1) {
                sb.append(" OR ");
            }
        }
        return sb.toString();
    }

    /**
     * Indicate if Urls are properly initialized
     */
    private static boolean sIsInitialized = false;

    /**
     * Replaces the uris with ones built on the package name based authority
     *
     * @param context: the context from which to retrieve the package name
     */
    public static synchronized void initialize(final Context context) {
        // Only the first call with a non-null context takes effect, and later calls keep the first
        // package name. A null context changes nothing and leaves a later call free to initialize.
        if (context != null && !sIsInitialized) {
            // E.g. package com.example.app gives com.example.app.AnaContentProvider. The resolver
            // routes URIs by this authority, so it must equal the authority the provider is
            // registered under.
            AUTHORITY = context.getPackageName() + ".AnaContentProvider";
            AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);
            CONTENT_URI_FEEDS = Uri.parse("content://" + AUTHORITY
                    + "/feeditems");
            CONTENT_URI_FEED_DELETED = Uri.parse("content://" + AUTHORITY
                    + "/deleted/");
            CONTENT_URI_FEEDS_FILTER = Uri.parse("content://" + AUTHORITY
                    + "/feeditems/filter/");
            CONTENT_URI_FEEDS_COUNT = Uri.parse("content://" + AUTHORITY
                    + "/feeditemcount");
            HTTP_CONSUMPTION_STATS_URI = Uri.parse("content://" + AUTHORITY
                    + "/httpstats");
            ACTIVITY_SESSION_STATS_URI = Uri.parse("content://" + AUTHORITY
                    + "/sessionstats");
            USER_EVENTS_URI = Uri.parse("content://" + AUTHORITY + "/userevents");
            EVENT_LOG_URI = Uri.parse("content://" + AUTHORITY + "/eventlogs");
            CONTENT_URI_SEGMENT_SUBSCRIPTION = Uri.parse("content://" + AUTHORITY
                    + "/segments");
            DELETED_FEEDS_URI = Uri.parse("content://" + AUTHORITY + "/deletedfeeds");
            FEEDSTATS_URI = Uri.parse("content://" + AUTHORITY + "/feedstats");
            sIsInitialized = true;
        }
    }

    /**
     * @return the content provider authority, with the package name
     */
    public static String getAuthority() {
        // Returns an empty string until initialize has run with a non-null context.
        return AUTHORITY;
    }
}
