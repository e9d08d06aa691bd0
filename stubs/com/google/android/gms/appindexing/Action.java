// Stand-in for com.google.android.gms.appindexing.Action of the legacy Play services App Indexing
// library, which the Maven registry does not serve: a schema.org action (type, object, status).
package com.google.android.gms.appindexing;

public class Action extends Thing {

    public static final String TYPE_VIEW = "http://schema.org/ViewAction";
    public static final String STATUS_TYPE_COMPLETED = "http://schema.org/CompletedActionStatus";

    private final String type;
    private final Thing object;
    private final String actionStatus;

    /**
     * These values are only stored and nothing here reads them, whereas the library's Action
     * carries them to the index through AppIndexApi.
     */
    Action(String type, Thing object, String actionStatus) {
        super(null, null);
        this.type = type;
        this.object = object;
        this.actionStatus = actionStatus;
    }

    public static final class Builder {
        private final String type;
        private Thing object;
        private String actionStatus;

        public Builder(String actionType) {
            this.type = actionType;
        }

        public Builder setObject(Thing thing) {
            this.object = thing;
            return this;
        }

        public Builder setActionStatus(String actionStatus) {
            this.actionStatus = actionStatus;
            return this;
        }

        public Action build() {
            return new Action(type, object, actionStatus);
        }
    }
}
