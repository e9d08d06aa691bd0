/*
 * Serializable holder for the signed-in user's data: the lookup, sign-in and profile models, the
 * email and password, and the cart id and item count, each set and read through plain accessors.
 */
package com.android.sears.corenative.modals;

import com.android.sears.corenative.modals.login.SignInModel;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, so any non-null model placed here must
 * itself be serializable at runtime, or writing throws NotSerializableException.
 */
public class CurrentUser implements Serializable {
    private ProfileLookUpModel lookUpModal;
    private SignInModel signInModal;
    private UserProfileModel profileModal;
    private String userEmail, userPassword,cartId;
    /**
     * Defaults to 0 until set; it is stored apart from cartId, and nothing here keeps the two in
     * step.
     */
    private int cartCount;

    public int getCartCount() {
        return cartCount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getCartId() {
        return cartId;
    }

    public ProfileLookUpModel getLookUpModal() {
        return lookUpModal;
    }

    public void setLookUpModal(ProfileLookUpModel lookUpModal) {
        this.lookUpModal = lookUpModal;
    }

    public SignInModel getSignInModal() {
        return signInModal;
    }

    public void setProfileModal(UserProfileModel profileModal) {
        this.profileModal = profileModal;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setSignInModal(SignInModel signInModal) {
        this.signInModal = signInModal;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public UserProfileModel getProfileModal() {
        return profileModal;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
}
