/*
 * Holds a signed-in user's session details as strings: name, email, loyalty and membership data,
 * identifiers, cart data, zip code and a session id. The sixteen-argument constructor sets every
 * field. Setters exist for only some fields, so memberType, vipTier, cartCount, zipcode and cartId
 * can be set only at construction.
 */
package com.android.sears.corenative.modals;

public class UserSession {

    private String firstName;
    private String lastName;
    private String email;
    private String sywr;
    private String encryptedSywr;
    private String userId;
    private String casTGT;
    private String userType;
    private String loyaltyType;
    private String vipTier;
    private String memberType;
    /**
     * The cart count is stored as text, unlike CurrentUser's int count, so callers that need a
     * number must parse it.
     */
    private String cartCount,zipcode,cartId;
    private String craftsmanClubMemberStatus;
    private String sessionId;

    /**
     * Every parameter is a String in one long positional list, so arguments given in the wrong
     * order still compile and land in the wrong fields. For example, passing zipcode and cartCount
     * swapped stores the zip code as the cart count.
     */
    public UserSession(String firstName, String lastName, String email, String sywr,
                       String encryptedSywr, String userId, String casTGT, String userType,
                       String loyaltyType, String vipTier, String memberType, String cartCount, String zipcode,String cartId,String craftsmanClubMemberStatus, String sessionId) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.sywr = sywr;
        this.encryptedSywr = encryptedSywr;
        this.userId = userId;
        this.casTGT = casTGT;
        this.userType = userType;
        this.loyaltyType = loyaltyType;
        this.vipTier = vipTier;
        this.memberType = memberType;
        this.cartCount = cartCount;
        this.zipcode=zipcode;
        this.cartId=cartId;
        this.craftsmanClubMemberStatus = craftsmanClubMemberStatus;
        this.sessionId = sessionId;
    }


    public String getCasTGT() {
        return casTGT;
    }


    public void setCasTGT(String casTGT) {
        this.casTGT = casTGT;
    }


    public String getUserId() {
        return userId;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }


    public String getEncryptedSywr() {
        return encryptedSywr;
    }


    public void setEncryptedSywr(String encryptedSywr) {
        this.encryptedSywr = encryptedSywr;
    }


    public String getFirstName() {
        return firstName;
    }


    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }


    public String getLastName() {
        return lastName;
    }


    public void setLastName(String lastName) {
        this.lastName = lastName;
    }


    public String getLoyaltyType() {
        return loyaltyType;
    }


    public void setLoyaltyType(String loyaltyType) {
        this.loyaltyType = loyaltyType;
    }


    public String getUserType() {
        return userType;
    }

    public void setCraftsmanClubMemberStatus(String craftsmanClubMemberStatus) {
        this.craftsmanClubMemberStatus = craftsmanClubMemberStatus;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }


    public String getSywr() {
        return sywr;
    }


    public void setSywr(String sywr) {
        this.sywr = sywr;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getVipTier() {
        return vipTier;
    }

    /**
     * Returns the string exactly as it was given to the constructor; it is not derived from cartId
     * or any other field.
     */
    public String getCartCount() {
        return cartCount;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getCartId() {
        return cartId;
    }

    public String getCraftsmanClubMemberStatus() {
        return craftsmanClubMemberStatus;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Lets the session id be replaced without rebuilding the other fifteen fields.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
