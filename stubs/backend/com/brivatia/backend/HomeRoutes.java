/*
 * Part of the stand-in backend (see StandInBackend).
 */
package com.brivatia.backend;

import com.google.gson.JsonObject;

class HomeRoutes implements StandInBackend.Routes {

    @Override
    public StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        return null;
    }
}
