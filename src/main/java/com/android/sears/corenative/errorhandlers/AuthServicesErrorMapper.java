/*
 * Builds the tables that turn service error codes into user-facing messages for profile, sign-in
 * and registration calls. Each getter copies in the common entries from ErrorMapper, adds its own
 * keys and returns the shared static map itself rather than a copy, so every caller sees the same
 * instance. The maps are never cleared; repeated calls rewrite the same keys with the same values.
 */
package com.android.sears.corenative.errorhandlers;

import java.util.HashMap;

public class AuthServicesErrorMapper extends ErrorMapper {

    /**
     * There is one accumulating map per service, and each is filled only when its getter runs.
     */
    static HashMap<String, String> profileErrorMap = new HashMap<>();
    static HashMap<String, String> authErrorMap = new HashMap<>();
    static HashMap<String, String> registerErrorMap = new HashMap<>();


    /**
     * For getting all Profile service errors
     *
     * @return hashmap
     */
    public static HashMap<String, String> getProfileErrorMap() {

        profileErrorMap.putAll(getCommonSALerrors());
        profileErrorMap.put("resource.not.found", "No results found");
        return profileErrorMap;
    }

    /**
     * For getting all Auth service errors
     *
     * @return hashmap
     */
    public static HashMap<String, String> getAuthErrorMap() {
        // Merge order matters: later puts replace earlier values for a duplicate key, so the
        // auth-specific entries below win over anything from the common, profile or cart maps.
        // Calling the profile and cart getters here also fills those maps as a side effect.
        authErrorMap.putAll(getCommonSALerrors());
        authErrorMap.putAll(getProfileErrorMap());
        authErrorMap.putAll(CartErrorMapper.getViewCartErrorMap());
        authErrorMap.put("authentication.failure", "Your email address or password is incorrect. Please try again.");
        authErrorMap.put("reset.password", "Login failed. User in Reset Password State");
        authErrorMap.put("first.time.login", "Login failed. First Time Login Reset Password State");
        authErrorMap.put("account.locked", "For security reasons, your account has been locked. Please reset your password.");
        authErrorMap.put("500.113", "Your email address or password is incorrect. Please try again.");
        authErrorMap.put("404", "Your email address or password is incorrect. Please try again.");
        authErrorMap.put("500.111", "Your email address or password is incorrect. Please try again.");
        authErrorMap.put("500.112", "Your email address or password is incorrect. Please try again.");
        authErrorMap.put("500.200", "For security reasons, your account has been locked. Please reset your password.");
        authErrorMap.put("500.110.2", "Your email address or password is incorrect. Please try again.");
        authErrorMap.put("401", "Your email address or password is incorrect. Please try again.");

        return authErrorMap;
    }

    /**
     * For getting all register service errors
     *
     * @return hashmap
     */
    public static HashMap<String, String> getRegisterErrorMap() {
        registerErrorMap.putAll(getCommonSALerrors());
        registerErrorMap.put("user.already.exists", "Your email is already in our system. Please sign in to continue.");
        registerErrorMap.put("need.recaptcha", "Need Captcha");
        return registerErrorMap;
    }
}
