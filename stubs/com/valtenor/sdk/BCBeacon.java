// Stand-in for the ValteNor beacon SDK beacon model (com.valtenor.sdk.BCBeacon); the app only
// receives lists of it.
package com.valtenor.sdk;

public class BCBeacon {
}
