// Stand-in for com.google.android.gms.appindexing.AppIndexApi of the legacy Play services App Indexing
// library, which the Maven registry does not serve: reports the start and end of a user action to the
// index.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface AppIndexApi {

    PendingResult<Status> start(GoogleApiClient apiClient, Action action);

    PendingResult<Status> end(GoogleApiClient apiClient, Action action);
}
