/*
 * Holds one cached feed entry: its urls, local file, size, readiness, access statistics, status,
 * response headers and freshness data. An entry is built from the current row of a database
 * Cursor, copying only the columns that row set contains, or rebuilt from a Parcel. Rebuilding
 * from a Parcel reads the fields in exactly the order writeToParcel writes them. Status and cache
 * type are plain ints compared against the constants declared here by isMarkedForDelete and
 * isUniversalCacheItem.
 */
package com.akamai.android.sdk.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class AnaFeedItem implements Parcelable {

    // Key parameters
    private String id = "";
    /**
     * String fields start as "" so that a Cursor without the matching column leaves an empty
     * string; segment has no such default and stays null in that case.
     */
    private String provider = "";
    private String url = "";
    private String fileName = "";
    private String mimeType = "";
    /**
     * Numeric and boolean fields keep 0 or false when their column is absent from the Cursor.
     */
    private long size;
    private boolean resourceReady;
    private long timeStamp;
    private int accessCount;
    private int priority;
    private long creationTimestamp;
    private int status;
    private String respHeaders = "";
    private long refreshTimeStamp;
    private int maxAge;
    /**
     * Holds SEGMENT_CACHE or UNIVERSAL_CACHE when set through setCacheType, but the Cursor
     * constructor copies whatever int its column holds.
     */
    private int cacheType;
    private long accessTs;
    private String segment;
    private boolean mustRevalidate;
    private String dlUrl = "";
    private int networkSelection;

    public AnaFeedItem() {
    }

    /**
     * Values for cacheType; setCacheType maps true to 1 and false to 0.
     */
    public static final int SEGMENT_CACHE = 0;
    public static final int UNIVERSAL_CACHE = 1;

    /**
     * Values for status; only STATUS_MARKED_FOR_DELETE is tested by a method here.
     */
    public static final int STATUS_DEFAULT = 0;
    public static final int SYSTEM_EVICTED = 1;
    public static final int STATUS_MARKED_FOR_DELETE = 2;
    public static final int SYSTEM_PURGED = 3;


    /**
     * Reads the row the cursor currently points at and does not move it. A null cursor gives an
     * item with all defaults. getColumnIndex returns -1 for a column outside the query's
     * projection, so a query projecting only _id and url fills id and url and leaves size at 0 and
     * segment null.
     */
    public AnaFeedItem(Cursor cursor) {

        if(cursor != null) {

            int idIndex = cursor.getColumnIndex("_id");
            if(idIndex != -1) {
                this.id = cursor.getString(idIndex);
            }

            int providerIndex = cursor.getColumnIndex("provider");
            if(providerIndex != -1) {
                this.provider = cursor.getString(providerIndex);
            }

            int urlIndex = cursor.getColumnIndex("url");
            if(urlIndex != -1) {
                this.url = cursor.getString(urlIndex);
            }

            // The local file name lives in the "videofile" column, and the mime type in "feedtype"
            // below.
            int fileNameIndex = cursor.getColumnIndex("videofile");
            if(fileNameIndex != -1) {
                this.fileName = cursor.getString(fileNameIndex);
            }

            int mimeTypeIndex = cursor.getColumnIndex("feedtype");
            if(mimeTypeIndex != -1) {
                this.mimeType = cursor.getString(mimeTypeIndex);
            }

            int sizeIndex = cursor.getColumnIndex("size");
            if(sizeIndex != -1) {
                this.size = cursor.getLong(sizeIndex);
            }

            int timeStampIndex = cursor.getColumnIndex("timestamp");
            if(timeStampIndex != -1) {
                this.timeStamp = cursor.getLong(timeStampIndex);
            }

            int isCachedIndex = cursor.getColumnIndex("resourceready");
            if(isCachedIndex != -1) {
                // Any nonzero value counts as ready, so 1 and 2 both give true and only 0 gives
                // false.
                this.resourceReady = cursor.getInt(isCachedIndex) == 0 ? false : true ;
            }

            // viewcount is the column the LFU eviction order sorts on.
            int accessCountIndex = cursor.getColumnIndex("viewcount");
            if(accessCountIndex != -1) {
                this.accessCount = cursor.getInt(accessCountIndex);
            }

            int priorityIndex = cursor.getColumnIndex("priority");
            if(priorityIndex != -1) {
                this.priority = cursor.getInt(priorityIndex);
            }

            int creationTsIndex = cursor.getColumnIndex("creationtimestamp");
            if(creationTsIndex != -1) {
                this.creationTimestamp = cursor.getLong(creationTsIndex);
            }

            int statusIndex = cursor.getColumnIndex("status");
            if(statusIndex != -1) {
                this.status = cursor.getInt(statusIndex);
            }

            int respHeadersIndex = cursor.getColumnIndex("responseheaders");
            if(respHeadersIndex != -1) {
                this.respHeaders = cursor.getString(respHeadersIndex);
            }

            int refreshTsIndex = cursor.getColumnIndex("refreshtimestamp");
            if(refreshTsIndex != -1) {
                this.refreshTimeStamp = cursor.getLong(refreshTsIndex);
            }

            int maxAgeIndex = cursor.getColumnIndex("maxage");
            if(maxAgeIndex != -1) {
                this.maxAge = cursor.getInt(maxAgeIndex);
            }

            // The cache type is stored in the "syncPending" column.
            int cacheTypeIndex = cursor.getColumnIndex("syncPending");
            if(cacheTypeIndex != -1) {
                this.cacheType = cursor.getInt(cacheTypeIndex);
            }

            // accessts is the column the LRU eviction order sorts on.
            int accessTsIndex = cursor.getColumnIndex("accessts");
            if(accessTsIndex != -1) {
                this.accessTs = cursor.getLong(accessTsIndex);
            }

            int segmentIndex = cursor.getColumnIndex("segment");
            if(segmentIndex != -1) {
                this.segment = cursor.getString(segmentIndex);
            }

            // Like resourceready, any nonzero int means true.
            int mustRevalidateIndex = cursor.getColumnIndex("mustRevalidate");
            if (mustRevalidateIndex != -1) {
                this.mustRevalidate = cursor.getInt(mustRevalidateIndex) == 0 ? false : true;
            }

            int dlUrlIndex = cursor.getColumnIndex("dlUrl");
            if (dlUrlIndex != -1) {
                this.dlUrl = cursor.getString(dlUrlIndex);
            }

            int networkIndex = cursor.getColumnIndex("networkSelection");
            if(networkIndex != -1) {
                this.networkSelection = cursor.getInt(networkIndex);
            }

        }
    }

    public String getId() {
        return id;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isResourceReady() {
        return resourceReady;
    }

    public void setResourceReady(boolean resourceReady) {
        this.resourceReady = resourceReady;
    }

    public int getAccessCount() {
        return accessCount;
    }

    public void setAccessCount(int accessCount) {
        this.accessCount = accessCount;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Must read fields in the same order and with the same types as writeToParcel. Moving one read
     * without the matching write shifts every field after it, for example reading size's long into
     * timeStamp.
     */
    private AnaFeedItem(Parcel in) {
        id = in.readString();
        provider = in.readString();
        url = in.readString();
        fileName = in.readString();
        mimeType = in.readString();
        // Booleans travel as one byte; any nonzero byte is read as true.
        resourceReady = in.readByte() != 0;
        size = in.readLong();
        timeStamp = in.readLong();
        accessCount = in.readInt();
        priority = in.readInt();
        creationTimestamp = in.readLong();
        status = in.readInt();
        respHeaders = in.readString();
        refreshTimeStamp = in.readLong();
        maxAge = in.readInt();
        cacheType = in.readInt();
        accessTs = in.readLong();
        segment = in.readString();
        mustRevalidate = in.readByte() == 0 ? false : true;
        this.dlUrl = in.readString();
        networkSelection = in.readInt();
    }

    /**
     * Parcelable requires a public static field named CREATOR. The framework uses it to rebuild
     * items and typed arrays on the receiving side.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public AnaFeedItem createFromParcel(Parcel in) {
            return new AnaFeedItem(in);
        }

        @Override
        public AnaFeedItem[] newArray(int size) {
            return new AnaFeedItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(provider);
        dest.writeString(url);
        dest.writeString(fileName);
        dest.writeString(mimeType);
        // Written as 1 or 0 to match the nonzero test on read.
        dest.writeByte( (byte) (resourceReady ? 1 : 0) );
        dest.writeLong(size);
        dest.writeLong(timeStamp);
        dest.writeInt(accessCount);
        dest.writeInt(priority);
        dest.writeLong(creationTimestamp);
        dest.writeInt(status);
        dest.writeString(respHeaders);
        dest.writeLong(refreshTimeStamp);
        dest.writeInt(maxAge);
        dest.writeInt(cacheType);
        dest.writeLong(accessTs);
        dest.writeString(segment);
        dest.writeByte((byte) (mustRevalidate ? 1 : 0));
        // The download url is kept apart from url and stored in the "dlUrl" column.
        dest.writeString(this.dlUrl);
        dest.writeInt(networkSelection);
    }

    public long getCreationTimestamp() {
        return creationTimestamp;
    }

    public void setCreationTimestamp(long creationTimestamp) {
        this.creationTimestamp = creationTimestamp;
    }


    public String getRespHeaders() {
        return respHeaders;
    }

    public void setRespHeaders(String respHeaders) {
        this.respHeaders = respHeaders;
    }


    public long getRefreshTimeStamp() {
        return refreshTimeStamp;
    }

    public void setRefreshTimeStamp(long refreshTimeStamp) {
        this.refreshTimeStamp = refreshTimeStamp;
    }


    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * True only for status 2. SYSTEM_EVICTED (1) and SYSTEM_PURGED (3) both return false.
     */
    public boolean isMarkedForDelete() {
        return this.status == STATUS_MARKED_FOR_DELETE;
    }

    /**
     * Returns true if cache type is UNIVERSAL_CACHE, else returns false
     */
    public boolean isUniversalCacheItem() {
        return cacheType == UNIVERSAL_CACHE;
    }

    /**
     * Takes a boolean while getCacheType returns the int; true stores 1 and false stores 0.
     */
    public void setCacheType(boolean universalCache) {
        cacheType = universalCache ? UNIVERSAL_CACHE : SEGMENT_CACHE;
    }

    /**
     * Returns the raw int, which after a Cursor load may be a value other than the two constants.
     */
    public int getCacheType() {
        return cacheType;
    }

    public long getAccessTs() {
        return accessTs;
    }

    public void setAccessTs(long accessTs) {
        this.accessTs = accessTs;
    }

    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    /**
     * Loaded from the "mustRevalidate" column, where any nonzero int is true.
     */
    public boolean mustRevalidate() {
        return mustRevalidate;
    }

    public void setMustRevalidate(boolean mustRevalidate) {
        this.mustRevalidate = mustRevalidate;
    }

    public void setDownloadUrl(String dlUrl) {
        this.dlUrl = dlUrl;
    }

    public String getDownloadUrl() {
        return this.dlUrl;
    }

    /**
     * Stored as given, with no range check, and copied to and from the "networkSelection" column.
     */
    public void setNetworkSelection(int networkType) {
        this.networkSelection = networkType;
    }

    public int getNetworkSelection() {
        return this.networkSelection;
    }

}
