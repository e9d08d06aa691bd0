/*
 * Holds one product record that Gson binds from JSON. Every field is a String tied to the key
 * named in its @SerializedName. Nothing here parses, validates or converts: prices, ratings,
 * counts, flags and dates all stay as the text that was sent. A key that is missing leaves its
 * field null. Each field has a plain getter and setter, and the class has no other behaviour.
 */
package com.android.sears.corenative.modals.dealfeed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Shares its simple name with the Product class in the bluelight subpackage, so the import decides
 * which one a caller uses; the two map overlapping but different sets of keys.
 */
public class Product {
    /**
     * The field names here match their JSON keys, so the annotations restate them, but they still
     * pin the binding: a field can be renamed in Java without breaking parsing as long as its
     * annotation keeps the key.
     */
    @SerializedName("PID")
    @Expose
    private String PID;
    /**
     * Prices are kept as text, so number formatting, currency handling and comparison are left to
     * the caller; null means the key was absent or null in the JSON.
     */
    @SerializedName("RegularPrice")
    @Expose
    private String RegularPrice;
    /**
     * Holds the image address exactly as sent; nothing in this class checks its form or loads it.
     */
    @SerializedName("MainImageUrl")
    @Expose
    private String MainImageUrl;
    @SerializedName("DescriptionName")
    @Expose
    private String DescriptionName;
    /**
     * Stored in the same text form as RegularPrice; no relation between the two prices is enforced
     * here.
     */
    @SerializedName("SalePrice")
    @Expose
    private String SalePrice;
    @SerializedName("Link")
    @Expose
    private String Link;
    /**
     * Rating stays a String, so a caller that needs a number must parse it and handle empty or
     * non-numeric text itself.
     */
    @SerializedName("Rating")
    @Expose
    private String Rating;
    @SerializedName("Category")
    @Expose
    private String Category;
    @SerializedName("BrandName")
    @Expose
    private String BrandName;
    @SerializedName("AddToCartLink")
    @Expose
    private String AddToCartLink;
    /**
     * Savings, rebate and member price each come through as given; this class does not compute any
     * of them from the others.
     */
    @SerializedName("Savings")
    @Expose
    private String Savings;
    @SerializedName("MailInRebate")
    @Expose
    private String MailInRebate;
    /**
     * FreeShipping, FreeDelivery, OnlineOnly, InStock and Doorbuster are typed String rather than
     * boolean, so whatever token the JSON holds is passed on unchanged and callers decide how to
     * read it.
     */
    @SerializedName("FreeShipping")
    @Expose
    private String FreeShipping;
    @SerializedName("FreeDelivery")
    @Expose
    private String FreeDelivery;
    @SerializedName("OnlineOnly")
    @Expose
    private String OnlineOnly;
    @SerializedName("ExtraDescription")
    @Expose
    private String ExtraDescription;
    @SerializedName("MemberPrice")
    @Expose
    private String MemberPrice;
    /**
     * Free text passed through as sent, with no length limit or trimming.
     */
    @SerializedName("BonusMemberMessaging")
    @Expose
    private String BonusMemberMessaging;
    /**
     * Sits alongside MappedPriceIndicator below, but the class does not link the two; any rule
     * that uses them together belongs to the caller.
     */
    @SerializedName("MapPrice")
    @Expose
    private String MapPrice;
    @SerializedName("Department")
    @Expose
    private String Department;
    @SerializedName("KSR")
    @Expose
    private String KSR;
    @SerializedName("InStock")
    @Expose
    private String InStock;
    @SerializedName("SoldBy")
    @Expose
    private String SoldBy;
    /**
     * The only key in this class that starts with a lower-case letter; Gson matches keys
     * case-sensitively, so the annotation must keep this exact spelling.
     */
    @SerializedName("sywLink")
    @Expose
    private String sywLink;
    @SerializedName("Doorbuster")
    @Expose
    private String Doorbuster;
    @SerializedName("DealType")
    @Expose
    private String DealType;
    @SerializedName("MappedPriceIndicator")
    @Expose
    private String MappedPriceIndicator;
    /**
     * The key's mixed spelling, with a lower-case i in "item", must be kept exactly, or the field
     * will stay null.
     */
    @SerializedName("IsMarketPlaceitem")
    @Expose
    private String IsMarketPlaceitem;
    /**
     * FlagText and FlagColor are both raw text; no color parsing or check that the two come
     * together happens here.
     */
    @SerializedName("FlagText")
    @Expose
    private String FlagText;
    @SerializedName("FlagColor")
    @Expose
    private String FlagColor;
    /**
     * The three deal-flash values are plain Strings; no date parsing, time-zone handling or
     * start-before-end check happens here.
     */
    @SerializedName("DealFlashStartDate")
    @Expose
    private String DealFlashStartDate;
    @SerializedName("DealFlash")
    @Expose
    private String DealFlash;
    @SerializedName("DealFlashEndDate")
    @Expose
    private String DealFlashEndDate;

    @SerializedName("ItemPNO")
    @Expose
    private String ItemPNO;

    @SerializedName("WebStatus")
    @Expose
    private String WebStatus;

    /**
     * Holds a count as text; callers must parse it before using it as a number and must handle
     * null.
     */
    @SerializedName("NumReview")
    @Expose
    private String NumReview;

    /**
     * 
     * @return
     *     The PID
     */
    public String getPID() {
        // Getters return the stored String directly; because Strings are immutable, callers cannot
        // change this object through the returned value.
        return PID;
    }

    /**
     * 
     * @param PID
     *     The PID
     */
    public void setPID(String PID) {
        // Setters store the argument as given, including null or empty text; nothing is trimmed or
        // validated.
        this.PID = PID;
    }

    /**
     * 
     * @return
     *     The RegularPrice
     */
    public String getRegularPrice() {
        return RegularPrice;
    }

    /**
     * 
     * @param RegularPrice
     *     The RegularPrice
     */
    public void setRegularPrice(String RegularPrice) {
        this.RegularPrice = RegularPrice;
    }

    /**
     * 
     * @return
     *     The MainImageUrl
     */
    public String getMainImageUrl() {
        return MainImageUrl;
    }

    /**
     * 
     * @param MainImageUrl
     *     The MainImageUrl
     */
    public void setMainImageUrl(String MainImageUrl) {
        this.MainImageUrl = MainImageUrl;
    }

    /**
     * 
     * @return
     *     The SalePrice
     */
    public String getSalePrice() {
        return SalePrice;
    }

    /**
     * 
     * @param SalePrice
     *     The SalePrice
     */
    public void setSalePrice(String SalePrice) {
        this.SalePrice = SalePrice;
    }

    /**
     * 
     * @return
     *     The DescriptionName
     */
    public String getDescriptionName() {
        return DescriptionName;
    }

    /**
     * 
     * @param DescriptionName
     *     The DescriptionName
     */
    public void setDescriptionName(String DescriptionName) {
        this.DescriptionName = DescriptionName;
    }

    /**
     * 
     * @return
     *     The Link
     */
    public String getLink() {
        return Link;
    }

    /**
     * 
     * @param Link
     *     The Link
     */
    public void setLink(String Link) {
        this.Link = Link;
    }

    /**
     * 
     * @return
     *     The Rating
     */
    public String getRating() {
        // May be null, empty or any text the JSON held, since no check runs on binding.
        return Rating;
    }

    /**
     * 
     * @param Rating
     *     The Rating
     */
    public void setRating(String Rating) {
        this.Rating = Rating;
    }

    /**
     * 
     * @return
     *     The Category
     */
    public String getCategory() {
        return Category;
    }

    /**
     * 
     * @param Category
     *     The Category
     */
    public void setCategory(String Category) {
        this.Category = Category;
    }

    /**
     * 
     * @return
     *     The BrandName
     */
    public String getBrandName() {
        return BrandName;
    }

    /**
     * 
     * @param BrandName
     *     The BrandName
     */
    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    /**
     * 
     * @return
     *     The InStock
     */
    public String getInStock() {
        // Returns the raw stock text; a null here means only that the key was missing, not that
        // the item is out of stock.
        return InStock;
    }

    /**
     * 
     * @param InStock
     *     The InStock
     */
    public void setInStock(String InStock) {
        this.InStock = InStock;
    }


    /**
     * 
     * @return
     *     The SoldBy
     */
    public String getSoldBy() {
        return SoldBy;
    }

    /**
     * 
     * @param SoldBy
     *     The SoldBy
     */
    public void setSoldBy(String SoldBy) {
        this.SoldBy = SoldBy;
    }
    /**
     * 
     * @return
     *     The Doorbuster
     */
    public String getDoorbuster() {
        return Doorbuster;
    }

    /**
     * 
     * @param Doorbuster
     *     The Doorbuster
     */
    public void setDoorbuster(String Doorbuster) {
        this.Doorbuster = Doorbuster;
    }

    /**
     * 
     * @return
     *     The AddToCartLink
     */
    public String getAddToCartLink() {
        return AddToCartLink;
    }

    /**
     * 
     * @param AddToCartLink
     *     The AddToCartLink
     */
    public void setAddToCartLink(String AddToCartLink) {
        this.AddToCartLink = AddToCartLink;
    }

    /**
     * 
     * @return
     *     The Savings
     */
    public String getSavings() {
        return Savings;
    }

    /**
     * 
     * @param Savings
     *     The Savings
     */
    public void setSavings(String Savings) {
        this.Savings = Savings;
    }

    /**
     * 
     * @return
     *     The MailInRebate
     */
    public String getMailInRebate() {
        return MailInRebate;
    }

    /**
     * 
     * @param MailInRebate
     *     The MailInRebate
     */
    public void setMailInRebate(String MailInRebate) {
        this.MailInRebate = MailInRebate;
    }

    /**
     * 
     * @return
     *     The FreeShipping
     */
    public String getFreeShipping() {
        return FreeShipping;
    }

    /**
     * 
     * @param FreeShipping
     *     The FreeShipping
     */
    public void setFreeShipping(String FreeShipping) {
        this.FreeShipping = FreeShipping;
    }

    /**
     * 
     * @return
     *     The FreeDelivery
     */
    public String getFreeDelivery() {
        return FreeDelivery;
    }

    /**
     * 
     * @param FreeDelivery
     *     The FreeDelivery
     */
    public void setFreeDelivery(String FreeDelivery) {
        this.FreeDelivery = FreeDelivery;
    }

    /**
     * 
     * @return
     *     The OnlineOnly
     */
    public String getOnlineOnly() {
        return OnlineOnly;
    }

    /**
     * 
     * @param OnlineOnly
     *     The OnlineOnly
     */
    public void setOnlineOnly(String OnlineOnly) {
        this.OnlineOnly = OnlineOnly;
    }

    /**
     * 
     * @return
     *     The ExtraDescription
     */
    public String getExtraDescription() {
        return ExtraDescription;
    }

    /**
     * 
     * @param ExtraDescription
     *     The ExtraDescription
     */
    public void setExtraDescription(String ExtraDescription) {
        this.ExtraDescription = ExtraDescription;
    }

    /**
     * 
     * @return
     *     The MemberPrice
     */
    public String getMemberPrice() {
        return MemberPrice;
    }

    /**
     * 
     * @param MemberPrice
     *     The MemberPrice
     */
    public void setMemberPrice(String MemberPrice) {
        this.MemberPrice = MemberPrice;
    }

    /**
     * 
     * @return
     *     The BonusMemberMessaging
     */
    public String getBonusMemberMessaging() {
        return BonusMemberMessaging;
    }

    /**
     * 
     * @param BonusMemberMessaging
     *     The BonusMemberMessaging
     */
    public void setBonusMemberMessaging(String BonusMemberMessaging) {
        this.BonusMemberMessaging = BonusMemberMessaging;
    }

    /**
     * 
     * @return
     *     The MapPrice
     */
    public String getMapPrice() {
        return MapPrice;
    }

    /**
     * 
     * @param MapPrice
     *     The MapPrice
     */
    public void setMapPrice(String MapPrice) {
        this.MapPrice = MapPrice;
    }

    /**
     * 
     * @return
     *     The Department
     */
    public String getDepartment() {
        return Department;
    }

    /**
     * 
     * @param Department
     *     The Department
     */
    public void setDepartment(String Department) {
        this.Department = Department;
    }

    /**
     * 
     * @return
     *     The KSR
     */
    public String getKSR() {
        return KSR;
    }

    /**
     * 
     * @param KSR
     *     The KSR
     */
    public void setKSR(String KSR) {
        this.KSR = KSR;
    }

    /**
     * 
     * @return
     *     The sywLink
     */
    public String getSywLink() {
        // Returned exactly as bound, with no check on its form.
        return sywLink;
    }

    /**
     * 
     * @param sywLink
     *     The sywLink
     */
    public void setSywLink(String sywLink) {
        this.sywLink = sywLink;
    }

    /**
     * 
     * @return
     *     The DealType
     */
    public String getDealType() {
        return DealType;
    }

    /**
     * 
     * @param DealType
     *     The DealType
     */
    public void setDealType(String DealType) {
        this.DealType = DealType;
    }

    /**
     * 
     * @return
     *     The MappedPriceIndicator
     */
    public String getMappedPriceIndicator() {
        return MappedPriceIndicator;
    }

    /**
     * 
     * @param MappedPriceIndicator
     *     The MappedPriceIndicator
     */
    public void setMappedPriceIndicator(String MappedPriceIndicator) {
        this.MappedPriceIndicator = MappedPriceIndicator;
    }

    /**
     * 
     * @return
     *     The IsMarketPlaceitem
     */
    public String getIsMarketPlaceitem() {
        // Returns a String, so a caller must compare text rather than test a boolean.
        return IsMarketPlaceitem;
    }

    /**
     * 
     * @param IsMarketPlaceitem
     *     The IsMarketPlaceitem
     */
    public void setIsMarketPlaceitem(String IsMarketPlaceitem) {
        this.IsMarketPlaceitem = IsMarketPlaceitem;
    }

    /**
     * 
     * @return
     *     The FlagText
     */
    public String getFlagText() {
        return FlagText;
    }

    /**
     * 
     * @param FlagText
     *     The FlagText
     */
    public void setFlagText(String FlagText) {
        this.FlagText = FlagText;
    }

    /**
     * 
     * @return
     *     The FlagColor
     */
    public String getFlagColor() {
        return FlagColor;
    }

    /**
     * 
     * @param FlagColor
     *     The FlagColor
     */
    public void setFlagColor(String FlagColor) {
        this.FlagColor = FlagColor;
    }

    /**
     * 
     * @return
     *     The DealFlashStartDate
     */
    public String getDealFlashStartDate() {
        return DealFlashStartDate;
    }

    /**
     * 
     * @param DealFlashStartDate
     *     The DealFlashStartDate
     */
    public void setDealFlashStartDate(String DealFlashStartDate) {
        this.DealFlashStartDate = DealFlashStartDate;
    }

    /**
     * 
     * @return
     *     The DealFlash
     */
    public String getDealFlash() {
        return DealFlash;
    }

    /**
     * 
     * @param DealFlash
     *     The DealFlash
     */
    public void setDealFlash(String DealFlash) {
        this.DealFlash = DealFlash;
    }

    /**
     * 
     * @return
     *     The DealFlashEndDate
     */
    public String getDealFlashEndDate() {
        // Returned as raw text; comparing it with the start value requires parsing in the caller.
        return DealFlashEndDate;
    }

    /**
     * 
     * @param DealFlashEndDate
     *     The DealFlashEndDate
     */
    public void setDealFlashEndDate(String DealFlashEndDate) {
        this.DealFlashEndDate = DealFlashEndDate;
    }

    public String getItemPNO() {
        return ItemPNO;
    }

    public void setItemPNO(String itemPNO) {
        // The parameter is spelled itemPNO and the field ItemPNO, so the bare name on the left
        // resolves to the field; renaming the parameter to ItemPNO would turn this into a
        // self-assignment that leaves the field unchanged.
        ItemPNO = itemPNO;
    }

    public String getWebStatus() {
        return WebStatus;
    }

    public void setWebStatus(String webStatus) {
        // The same case-difference rule applies: webStatus is the parameter and WebStatus is the
        // field being set.
        WebStatus = webStatus;
    }

    public String getNumReview() {
        return NumReview;
    }

    public void setNumReview(String numReview) {
        // Again relies on the parameter numReview differing in case from the field NumReview.
        NumReview = numReview;
    }
}
