/*
 * Part of the stand-in backend (see StandInBackend): the signed-in member's profile. Name, emails, phones, birth
 * date, mailing address, saved addresses ("addresses") and saved cards ("cards") live under the member in
 * data.json and change for the run with the update calls; the rewards look-up answers by member number. The
 * member is the one MemberSession follows; with none signed in the profile services answer 401.
 */
package com.brivatia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

class ProfileRoutes implements StandInBackend.Routes {

    private static final String ADDRESSES = "/sal/v1/profile/addresses";

    private final MemberSession session;

    ProfileRoutes(MemberSession session) {
        this.session = session;
    }

    @Override
    public synchronized StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        String path = request.path;
        String method = request.method;
        if ("POST".equals(method) && path.equals("/sal/v1/sywr/lookup")) {
            return lookup(data, MemberSession.text(MemberSession.object(request.body), "memberNumber"));
        }
        boolean profile = path.equals("/sal/v1/profile") || path.startsWith(ADDRESSES) || path.startsWith("/sal/v2/profile/")
                && (path.endsWith("payment") || path.startsWith("/sal/v2/profile/update/"));
        if (!profile) {
            return null;
        }
        JsonObject member = session.member(data);
        if (member == null && path.equals("/sal/v1/profile")) {
            return null; // a session that the sign-in service set up otherwise: its own profile answers
        }
        if (member == null) {
            return MemberSession.error(401, "invalid.session", "Please sign in again.");
        }
        JsonObject body = MemberSession.object(request.body);
        if ("GET".equals(method) && path.equals("/sal/v1/profile")) {
            return StandInBackend.Response.json(profile(member));
        }
        if (path.startsWith(ADDRESSES)) {
            return addresses(member, method, request.rest(ADDRESSES).replace("/", ""), body);
        }
        switch (path) {
            case "/sal/v2/profile/viewpayment":
                return cards(member);
            case "/sal/v2/profile/addpayment":
                return addCard(member, body);
            case "/sal/v2/profile/updatepayment":
            case "/sal/v2/profile/deletepayment":
            case "/sal/v2/profile/setpreferredpayment": {
                JsonObject card = card(member, MemberSession.text(body, "cispRefId"));
                if (card == null) {
                    return MemberSession.error(404, "payment.not.found", "This card is not in your wallet.");
                }
                if (path.endsWith("updatepayment")) {
                    if (!MemberSession.text(body, "expirationDate").matches("\\d{4}-\\d{2}")) {
                        return MemberSession.error(400, "invalid.expiry", "Please enter a valid expiration date.");
                    }
                    card.addProperty("expirationDate", MemberSession.text(body, "expirationDate"));
                } else if (path.endsWith("deletepayment")) {
                    member.getAsJsonArray("cards").remove(card);
                } else {
                    for (JsonElement other : member.getAsJsonArray("cards")) {
                        other.getAsJsonObject().addProperty("isPreferredPayment", other == card);
                    }
                }
                return cards(member);
            }
            case "/sal/v2/profile/update/personalinfo":
                if (MemberSession.text(body, "firstName").trim().isEmpty() || MemberSession.text(body, "lastName").trim().isEmpty()) {
                    return MemberSession.error(400, "invalid.name", "Please enter your first and last name.");
                }
                member.addProperty("firstName", MemberSession.text(body, "firstName").trim());
                member.addProperty("lastName", MemberSession.text(body, "lastName").trim());
                if (!MemberSession.text(body, "birthday").isEmpty()) {
                    member.addProperty("birthDate", MemberSession.text(body, "birthday"));
                }
                return StandInBackend.Response.json(profile(member));
            case "/sal/v2/profile/update/email": {
                String email = MemberSession.text(body, "newEmail").trim();
                JsonObject owner = MemberSession.byEmail(data, email);
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return MemberSession.error(400, "invalid.email", "Please enter a valid email address.");
                }
                if (owner != null && owner != member) {
                    return MemberSession.error(409, "email.exists", "An account already exists for " + email + ".");
                }
                member.addProperty("email", email);
                return StandInBackend.Response.json(profile(member));
            }
            case "/sal/v2/profile/update/phone": {
                JsonArray phones = body.has("phoneNumbers") ? body.getAsJsonArray("phoneNumbers") : new JsonArray();
                for (JsonElement phone : phones) {
                    String number = MemberSession.text(phone.getAsJsonObject(), "number");
                    if (!number.isEmpty() && !number.matches("\\d{10}")) {
                        return MemberSession.error(400, "invalid.phone", "Please enter a 10-digit phone number.");
                    }
                }
                member.add("phoneNumbers", phones);
                return StandInBackend.Response.json(profile(member));
            }
            case "/sal/v2/profile/update/address":
                for (String key : new String[]{"address1", "address2", "city", "state", "zipCode"}) {
                    member.addProperty("mailing" + Character.toUpperCase(key.charAt(0)) + key.substring(1), MemberSession.text(body, key));
                }
                return StandInBackend.Response.json(profile(member));
            default:
                return null;
        }
    }

    /** The UserProfileModel: userId, names, birth date, zip code, emails, phones and the rewards number. */
    private static JsonObject profile(JsonObject member) {
        JsonObject profile = new JsonObject();
        profile.addProperty("userId", MemberSession.text(member, "userId"));
        profile.addProperty("firstName", MemberSession.text(member, "firstName"));
        profile.addProperty("lastName", MemberSession.text(member, "lastName"));
        if (member.has("birthDate")) {
            profile.addProperty("birthDate", MemberSession.text(member, "birthDate"));
        }
        if (member.has("screenName")) {
            JsonObject screenNames = new JsonObject();
            screenNames.addProperty("screenName", MemberSession.text(member, "screenName"));
            profile.add("screenNames", screenNames);
        }
        profile.addProperty("zipCode", MemberSession.text(member, "zipCode"));
        JsonObject email = new JsonObject();
        email.addProperty("email", MemberSession.text(member, "email"));
        JsonArray emails = new JsonArray();
        emails.add(email);
        profile.add("emails", emails);
        profile.add("phoneNumbers", member.has("phoneNumbers") ? member.get("phoneNumbers") : new JsonArray());
        JsonArray loyalty = new JsonArray();
        if (!MemberSession.text(member, "memberNumber").isEmpty()) {
            JsonObject number = new JsonObject();
            number.addProperty("loyaltyType", "SYWR");
            number.addProperty("loyaltyNum", MemberSession.text(member, "memberNumber"));
            loyalty.add(number);
        }
        profile.add("loyalty", loyalty);
        return profile;
    }

    /** The rewards look-up of a member number: status ("P" for one still to verify), tier, pin, member since, and the mailing address. */
    private static StandInBackend.Response lookup(JsonObject data, String memberNumber) {
        JsonObject member = MemberSession.byNumber(data, memberNumber);
        if (member == null) {
            return MemberSession.error(404, "member.not.found", "No rewards member with the number " + memberNumber + ".");
        }
        JsonObject found = new JsonObject();
        found.addProperty("encryptedMemberNumber", "enc-" + memberNumber);
        found.addProperty("memberStatus", member.has("memberStatus") ? MemberSession.text(member, "memberStatus") : "ACTIVE");
        found.addProperty("memberSinceDate", MemberSession.text(member, "memberSince") + "T00:00:00GMT");
        found.addProperty("vipTier", MemberSession.text(member, "vipTier"));
        found.addProperty("pin", MemberSession.text(member, "pin"));
        found.addProperty("spendNextTierLevel", member.has("spendNextTier") ? member.get("spendNextTier").getAsDouble() : 0);
        found.addProperty("emailVerified", member.has("emailVerified") && member.get("emailVerified").getAsBoolean());
        found.addProperty("mobileVerified", false);
        found.addProperty("address1", MemberSession.text(member, "mailingAddress1"));
        found.addProperty("address2", MemberSession.text(member, "mailingAddress2"));
        found.addProperty("city", MemberSession.text(member, "mailingCity"));
        found.addProperty("state", MemberSession.text(member, "mailingState"));
        found.addProperty("zipCode", MemberSession.text(member, "mailingZipCode"));
        found.add("affinities", new JsonArray());
        JsonArray members = new JsonArray();
        members.add(found);
        JsonObject body = new JsonObject();
        body.add("members", members);
        return StandInBackend.Response.json(body);
    }

    /** GET lists (404 when there are none), POST adds, PUT changes one by addId, DELETE /{id} removes one. */
    private static StandInBackend.Response addresses(JsonObject member, String method, String id, JsonObject body) {
        if (!member.has("addresses")) {
            member.add("addresses", new JsonArray());
        }
        JsonArray addresses = member.getAsJsonArray("addresses");
        JsonObject given = body.has("addList") && body.getAsJsonArray("addList").size() > 0
                ? body.getAsJsonArray("addList").get(0).getAsJsonObject() : new JsonObject();
        if ("POST".equals(method) || "PUT".equals(method)) {
            for (String key : new String[]{"firstName", "lastName", "address1", "city", "stateProv", "postalCode"}) {
                if (MemberSession.text(given, key).trim().isEmpty()) {
                    return MemberSession.error(400, "invalid.address", "Please fill in " + key + ".");
                }
            }
            if (!MemberSession.text(given, "postalCode").matches("\\d{5}(-\\d{4})?")) {
                return MemberSession.error(400, "invalid.zip", "Please enter a valid ZIP code.");
            }
        }
        if ("POST".equals(method)) {
            JsonObject address = given.deepCopy();
            int next = 1;
            for (JsonElement element : addresses) {
                next = Math.max(next, Integer.parseInt(MemberSession.text(element.getAsJsonObject(), "addId")) + 1);
            }
            address.addProperty("addId", String.valueOf(next));
            addresses.add(address);
        } else if ("PUT".equals(method) || "DELETE".equals(method)) {
            String addId = "PUT".equals(method) ? MemberSession.text(given, "addId") : id;
            JsonObject address = null;
            for (JsonElement element : addresses) {
                if (MemberSession.text(element.getAsJsonObject(), "addId").equals(addId)) {
                    address = element.getAsJsonObject();
                }
            }
            if (address == null) {
                return MemberSession.error(404, "address.not.found", "No saved address " + addId + ".");
            }
            addresses.remove(address);
            if ("PUT".equals(method)) {
                addresses.add(given.deepCopy());
            }
        }
        if (addresses.size() == 0 && "GET".equals(method)) {
            return MemberSession.error(404, "address.not.found", "No saved addresses.");
        }
        JsonObject answer = new JsonObject();
        answer.add("addList", addresses);
        return StandInBackend.Response.json(answer);
    }

    private static StandInBackend.Response cards(JsonObject member) {
        JsonArray payment = new JsonArray();
        if (member.has("cards")) {
            for (JsonElement element : member.getAsJsonArray("cards")) {
                JsonObject card = element.getAsJsonObject().deepCopy();
                String pan = MemberSession.text(card, "pan");
                card.addProperty("pan", "************" + pan.substring(Math.max(0, pan.length() - 4)));
                payment.add(card);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("payment", payment);
        return StandInBackend.Response.json(answer);
    }

    /** A new card: a number that passes the Luhn check, a name and an expiry date (yyyy-MM) not past. */
    private static StandInBackend.Response addCard(JsonObject member, JsonObject body) {
        String pan = MemberSession.text(body, "pan").replaceAll("\\s", "");
        if (!luhn(pan)) {
            return MemberSession.error(400, "invalid.card", "Please enter a valid card number.");
        }
        if (MemberSession.text(body, "nameOnCard").trim().isEmpty()) {
            return MemberSession.error(400, "invalid.name", "Please enter the name on the card.");
        }
        if (!member.has("cards")) {
            member.add("cards", new JsonArray());
        }
        JsonArray cards = member.getAsJsonArray("cards");
        JsonObject card = new JsonObject();
        card.addProperty("userPaymentId", cards.size() + 1);
        card.addProperty("cispRefId", "cisp-" + MemberSession.text(member, "userId") + "-" + (cards.size() + 1));
        card.addProperty("paymentMethod", MemberSession.text(body, "payment_method").toUpperCase(Locale.US));
        card.addProperty("pan", pan);
        card.addProperty("expirationDate", MemberSession.text(body, "expirationDate"));
        card.addProperty("nameOnCard", MemberSession.text(body, "nameOnCard").trim());
        card.addProperty("isPreferredPayment", cards.size() == 0);
        cards.add(card);
        return cards(member);
    }

    private static JsonObject card(JsonObject member, String cispRefId) {
        if (member.has("cards")) {
            for (JsonElement element : member.getAsJsonArray("cards")) {
                if (MemberSession.text(element.getAsJsonObject(), "cispRefId").equals(cispRefId)) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static boolean luhn(String number) {
        if (!number.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
