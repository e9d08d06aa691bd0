/*
 * Groups the enums used to build requests and read values in this package; constants are lower
 * case where their name() is written out verbatim, as RequestParameter.https and http become the
 * URL scheme.
 */
package com.adobe.target.mobile.networking;

import java.util.Arrays;
import java.util.List;

public interface NetworkTypes {
    enum AuthenticationState {
        unknown,
        authenticated,
        logged_out;

        private static List<Integer> validCodes = Arrays.asList(0, 1, 2);

        public static AuthenticationState fromCode(int code) {
            // Codes map onto enum ordinals, 0 to unknown, 1 to authenticated and 2 to logged_out;
            // any other code, such as 5 or -1, falls back to unknown instead of indexing out of
            // range, so validCodes must stay in step with the constants' order.
            if(!validCodes.contains(code)) {
                return unknown;
            }
            return AuthenticationState.values()[code];
        }
    }

    enum HttpMethod {
        GET, POST, PUT, DELETE
    }

    enum TrackingEventType {
        display, click
    }

    enum ImpressionType {
        display, click
    }

    enum RequestParameter {
        client, tntId, thirdPartyId, marketingCloudVisitorId, id, view, views, parameters, profileParameters, product, order, events, type, token,
        tokens, timestamp, notifications, customerIds, context, channel, mobilePlatform, platformType, deviceName, deviceType, application,
        screen, width, height, colorDepth, orientation, window, geo, latitude, longitude, timeOffsetInMinutes, environmentId, property,
        prefetch, qaMode, https, http, name, version, notifiedRequestId, userAgent, logging, trackingServer, analytics, payload, audienceManager,
        experienceCloud, sessionId, locationHint, blob, integrationCode, authenticatedState, id_type, authentication_state
    }

}
