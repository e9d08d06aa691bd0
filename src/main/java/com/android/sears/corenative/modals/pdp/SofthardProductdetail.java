/*
 * Holds one product-detail record that Gson fills from JSON and that Android passes between
 * components as a Parcelable. Gson binds each JSON key named in @SerializedName to the matching
 * private field below. The Parcel route is narrower: writeToParcel and the Parcel constructor
 * carry only a fixed run of strings, flag bytes and four lists, in one shared order, so nested
 * objects such as offers, identity, disclaimer and condition, and every Object-typed field, do not
 * survive a Parcel round trip. Setters and the chainable with* methods change the same instance in
 * place, while getClone returns a second instance built by the parent's clone chain.
 */
package com.android.sears.corenative.modals.pdp;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.sears.corenative.modals.pdp.SoftVariant.Disclaimer;
import com.android.sears.corenative.modals.pdp.otheroffers.Condition;
import com.android.sears.corenative.modals.search.DealDisplay;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends GenericProductDetail, which supplies the price field that setPrice assigns and toString
 * prints, and adds the response fields specific to this kind of detail. Parcelable support rests
 * on four pieces that must agree with one another: the CREATOR field, the protected Parcel
 * constructor, writeToParcel and describeContents.
 */
public class SofthardProductdetail extends GenericProductDetail implements Serializable, Cloneable, Parcelable {

    /**
     * Only delegates to the parent and stays protected, so code outside the package and hierarchy
     * copies a record through getClone instead of calling clone directly.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Public copy entry point that casts the parent clone result back to this type. When the chain
     * ends at Object.clone, every field is copied by reference, so the copy and the source share
     * the same lists and nested objects, and changing a list through one of them shows in both.
     */
    public SofthardProductdetail getClone() {
        try {
            return (SofthardProductdetail) super.clone();
        } catch (CloneNotSupportedException e) {
            // On CloneNotSupportedException the stack trace is printed and control falls through
            // to return null rather than rethrowing, so every caller of getClone has to check for
            // a null result.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Android finds this public static final field by its exact name when it unmarshals the type.
     * createFromParcel hands the Parcel to the protected constructor below, and newArray only
     * allocates the typed array used for Parcel array reads.
     */
    public static final Creator<SofthardProductdetail> CREATOR = new Creator<SofthardProductdetail>() {
        @Override
        public SofthardProductdetail createFromParcel(Parcel in) {
            // Reading starts at the Parcel's current position, so the Parcel must sit exactly
            // where writeToParcel began writing this object, or every field is read out of step.
            return new SofthardProductdetail(in);
        }

        @Override
        public SofthardProductdetail[] newArray(int size) {
            // The array is returned with every slot null. The Parcel machinery fills the slots one
            // element at a time through createFromParcel.
            return new SofthardProductdetail[size];
        }
    };

    /**
     * Reads values back in exactly the order writeToParcel wrote them. Any field inserted, removed
     * or moved on one side must be mirrored on the other, or each later read takes bytes meant for
     * a different field. Only the fields read here are restored. The rest keep their initializer
     * values, which is an empty list for specification, colorSwatches and crossSellProductList and
     * null or false otherwise. The implicit super() call means no inherited field, price included,
     * is read from the Parcel.
     */
    protected SofthardProductdetail(Parcel in) {
        source = in.readString();
        mfgPartNum = in.readString();
        // Each boolean travels as one byte. writeToParcel stores 1 for true and 0 for false, and
        // here any nonzero byte reads back as true, so a byte of 1 becomes true and a byte of 0
        // becomes false.
        inStockInd = in.readByte() != 0;
        webStatusInd = in.readByte() != 0;
        productVariant = in.readString();
        specialOfferInd = in.readByte() != 0;
        zeroFinance = in.readString();
        rating = in.readString();
        numReview = in.readString();
        catEntryId = in.readString();
        shortDescription = in.readString();
        longDescription = in.readString();
        // createStringArrayList returns null when the writer stored a null list. In that case
        // arrivalMethods is null after unparcelling even though its initializer is an empty list,
        // so readers of the result still need a null check.
        arrivalMethods = in.createStringArrayList();
        marketPlaceItemInd = in.readByte() != 0;
        freeShippingEligInd = in.readByte() != 0;
        dodEligibleInd = in.readByte() != 0;
        freeShippingThreshold = in.readString();
        seoUrl = in.readString();
        freeDeliveryIndicatorForNormalUsers = in.readByte() != 0;
        freeDeliveryIndicatorForSYWRMembers = in.readByte() != 0;
        highlightsInd = in.readByte() != 0;
        // Builds a fresh list whose elements come from UId.CREATOR, so each element is read back
        // in the format its own writeToParcel produced when writeTypedList stored the list.
        uIds = in.createTypedArrayList(UId.CREATOR);
        attributeCount = in.readString();
        // attributeNames comes back the same way as arrivalMethods, including the null case when a
        // null list was written.
        attributeNames = in.createStringArrayList();
        mModelNum = in.readString();
        freeDelivery = in.readByte() != 0;
        waterFilterInd = in.readByte() != 0;
        dealFlash = in.readByte() != 0;
        ksn = in.readString();
        sywMaxEligible = in.readByte() != 0;
        termsAndCondInd = in.readByte() != 0;
        layawayInd = in.readByte() != 0;
        consumerReportRating = in.readString();
        autoDivisionInd = in.readByte() != 0;
        automotiveFitmentInd = in.readByte() != 0;
        localAdPriceInd = in.readByte() != 0;
        giftEligible = in.readByte() != 0;
        priceFreqModel = in.readByte() != 0;
        subscrptnElig = in.readString();
        // Unlike the other lists, definingAttributes is filled in place rather than replaced. This
        // works because field initializers run after super() and before this constructor body, so
        // the field already holds a non-null ArrayList when readTypedList writes into it.
        in.readTypedList(definingAttributes, DefiningAttribute.CREATOR);
    }

    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("mfgPartNum")
    @Expose
    private String mfgPartNum;
    /**
     * Fields typed Object take whatever shape Gson's default handling gives an untyped value:
     * null, a String, a Boolean, a Double for any JSON number, a list for an array or a map for an
     * object. Code that reads them needs instanceof checks rather than a fixed cast.
     */
    @SerializedName("vendorId")
    @Expose
    private Object vendorId;
    /**
     * condition is assigned only by Gson or setCondition. Neither constructor sets it and the
     * Parcel code skips it, so a copy rebuilt from a Parcel always has a null condition.
     */
    @SerializedName("condition")
    @Expose
    private Condition condition;

    /**
     * Primitive flags are false after the no-arg constructor and stay false when their JSON key is
     * absent, because Gson sets a primitive field only when it reads a non-null value.
     */
    @SerializedName("inStockInd")
    @Expose
    private boolean inStockInd;
    @SerializedName("webStatusInd")
    @Expose
    private boolean webStatusInd;
    @SerializedName("productVariant")
    @Expose
    private String productVariant;
    @SerializedName("specialOfferInd")
    @Expose
    private boolean specialOfferInd;

    @SerializedName("zeroFinance")
    @Expose
    private String zeroFinance;
    /**
     * swatches has no initializer, unlike specification below, so it stays null when the JSON
     * lacks the key. It is also not parcelled.
     */
    @SerializedName("swatches")
    @Expose
    private List<Swatch> swatches;
    /**
     * An empty-list initializer means a missing JSON key leaves an empty list rather than null,
     * since Gson instantiates through the no-arg constructor first. An explicit JSON null still
     * replaces the list with null, so readers cannot rely on the field being non-null.
     */
    @SerializedName("specification")
    @Expose
    private List<Specification> specification = new ArrayList<Specification>();
    /**
     * rating and numReview are held as text. Any arithmetic on them has to parse the string first
     * and cope with null or non-numeric content.
     */
    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("numReview")
    @Expose
    private String numReview;
    /**
     * catEntryId crosses the Parcel as a string, next to the two description fields.
     */
    @SerializedName("catEntryId")
    @Expose
    private String catEntryId;
    @SerializedName("viewOnlyInd")
    @Expose
    private Object viewOnlyInd;
    @SerializedName("craftsmanClubPrice")
    @Expose
    private String craftsmanClubPrice;
    /**
     * Price-like fields typed Object, such as this one, may hold a Double when the JSON carries a
     * number and a String when it carries quoted text. Both print the same in toString but compare
     * differently.
     */
    @SerializedName("amazonPrice")
    @Expose
    private Object amazonPrice;
    @SerializedName("userManual")
    @Expose
    private Object userManual;
    @SerializedName("prodVariants")
    @Expose
    private Object prodVariants;
    @SerializedName("shortDescription")
    @Expose
    private String shortDescription;
    @SerializedName("longDescription")
    @Expose
    private String longDescription;
    /**
     * arrivalMethods is one of the two string lists that do cross the Parcel; the other is
     * attributeNames.
     */
    @SerializedName("arrivalMethods")
    @Expose
    private List<String> arrivalMethods = new ArrayList<String>();
    @SerializedName("catEntryValues")
    @Expose
    private Object catEntryValues;
    @SerializedName("distributionCenter")
    @Expose
    private String distributionCenter;
    @SerializedName("marketPlaceItemInd")
    @Expose
    private boolean marketPlaceItemInd;
    @SerializedName("expCheckoutEligInd")
    @Expose
    private Object expCheckoutEligInd;
    @SerializedName("freeShippingEligInd")
    @Expose
    private boolean freeShippingEligInd;
    /**
     * defaultSeller, offers, identity, hierarchies, protectionAgreement and disclaimer are typed
     * nested objects that Gson binds through their own fields. None of them is written by
     * writeToParcel.
     */
    @SerializedName("defaultSeller")
    @Expose
    private Seller defaultSeller;
    /**
     * fbmMerchants, like swatches, starts null and stays null when the JSON omits it.
     */
    @SerializedName("fbmMerchants")
    @Expose
    private List<FbmMerchant> fbmMerchants;
    @SerializedName("dodEligibleInd")
    @Expose
    private boolean dodEligibleInd;
    @SerializedName("matureContentInd")
    @Expose
    private Object matureContentInd;
    @SerializedName("memberPrice")
    @Expose
    private String memberPrice;
    @SerializedName("storeMemberPriceEligibleInd")
    @Expose
    private Object storeMemberPriceEligibleInd;
    @SerializedName("preSellInd")
    @Expose
    private Object preSellInd;
    @SerializedName("preSellReleaseDate")
    @Expose
    private Object preSellReleaseDate;
    @SerializedName("energyGuideURL")
    @Expose
    private Object energyGuideURL;
    @SerializedName("mapIndicator")
    @Expose
    private Object mapIndicator;
    @SerializedName("collectionPartNum")
    @Expose
    private Object collectionPartNum;
    /**
     * Disclaimer is the nested type of SoftVariant, as imported at the top of this file. It is not
     * parcelled.
     */
    @SerializedName("disclaimer")
    @Expose
    private Disclaimer disclaimer;
    /**
     * freeShippingThreshold is kept as a string and crosses the Parcel. Any comparison against an
     * order total needs parsing first.
     */
    @SerializedName("freeShippingThreshold")
    @Expose
    private String freeShippingThreshold;
    @SerializedName("manufacturerWarrantys")
    @Expose
    private Object manufacturerWarrantys;
    @SerializedName("productDataSheets")
    @Expose
    private Object productDataSheets;
    @SerializedName("productDataSheetSub")
    @Expose
    private Object productDataSheetSub;
    @SerializedName("sywrccMemberPrice")
    @Expose
    private Object sywrccMemberPrice;
    @SerializedName("gridPriceType")
    @Expose
    private Object gridPriceType;
    @SerializedName("lineNumber")
    @Expose
    private Object lineNumber;
    @SerializedName("seoUrl")
    @Expose
    private String seoUrl;
    /**
     * offers is bound only from JSON or a setter and is null after a Parcel round trip.
     */
    @SerializedName("offers")
    @Expose
    private Offers offers;
    @SerializedName("freeDeliveryIndicatorForNormalUsers")
    @Expose
    private boolean freeDeliveryIndicatorForNormalUsers;
    @SerializedName("freeDeliveryIndicatorForSYWRMembers")
    @Expose
    private boolean freeDeliveryIndicatorForSYWRMembers;
    @SerializedName("highlightsInd")
    @Expose
    private boolean highlightsInd;
    @SerializedName("productHighlights")
    @Expose
    private Object productHighlights;
    @SerializedName("identity")
    @Expose
    private Identity identity;
    /**
     * definingAttributes is the last value written to and read from the Parcel. Its initializer
     * must stay, because the Parcel constructor fills this existing list in place.
     */
    @SerializedName("definingAttributes")
    @Expose
    private List<DefiningAttribute> definingAttributes = new ArrayList<DefiningAttribute>();
    /**
     * uIds crosses the Parcel as a typed list and is rebuilt through UId.CREATOR.
     */
    @SerializedName("uIds")
    @Expose
    private List<UId> uIds = new ArrayList<UId>();
    /**
     * colorSwatches starts empty and is not parcelled, so an unparcelled copy always has an empty
     * list here.
     */
    @SerializedName("colorSwatches")
    @Expose
    private List<ColorSwatch> colorSwatches = new ArrayList<ColorSwatch>();
    @SerializedName("attributeCount")
    @Expose
    private String attributeCount;
    @SerializedName("attributeNames")
    @Expose
    private List<String> attributeNames = new ArrayList<String>();
    @SerializedName("mModelNum")
    @Expose
    private String mModelNum;
    @SerializedName("freeDelivery")
    @Expose
    private boolean freeDelivery;
    @SerializedName("waterFilterInd")
    @Expose
    private boolean waterFilterInd;
    @SerializedName("dealFlash")
    @Expose
    private boolean dealFlash;
    /**
     * isZipCodeRequired is typed Object despite its name. It holds a Boolean, a String or null
     * depending on how the JSON encodes it, so test it with instanceof before treating it as a
     * flag.
     */
    @SerializedName("isZipCodeRequired")
    @Expose
    private Object isZipCodeRequired;
    @SerializedName("showAKHIMessage")
    @Expose
    private Object showAKHIMessage;
    /**
     * priceFreqMdlTxt is an Object field separate from the priceFreqModel flag below. Only the
     * flag crosses the Parcel.
     */
    @SerializedName("priceFreqMdlTxt")
    @Expose
    private Object priceFreqMdlTxt;
    @SerializedName("ksn")
    @Expose
    private String ksn;
    @SerializedName("sywMaxEligible")
    @Expose
    private boolean sywMaxEligible;
    @SerializedName("termsAndCondInd")
    @Expose
    private boolean termsAndCondInd;
    @SerializedName("maxShipEligibleValue")
    @Expose
    private Object maxShipEligibleValue;
    @SerializedName("layawayInd")
    @Expose
    private boolean layawayInd;
    @SerializedName("assocSourceType")
    @Expose
    private Object assocSourceType;
    @SerializedName("consumerReportRating")
    @Expose
    private String consumerReportRating;
    @SerializedName("dfltQuantity")
    @Expose
    private Object dfltQuantity;
    @SerializedName("autoDivisionInd")
    @Expose
    private boolean autoDivisionInd;
    @SerializedName("automotiveFitmentInd")
    @Expose
    private boolean automotiveFitmentInd;
    @SerializedName("holidayMessage")
    @Expose
    private Object holidayMessage;
    @SerializedName("hierarchies")
    @Expose
    private Hierarchies hierarchies;
    @SerializedName("protectionAgreement")
    @Expose
    private ProtectionAgreement protectionAgreement;
    @SerializedName("commonInvId")
    @Expose
    private Object commonInvId;
    @SerializedName("localAdPriceInd")
    @Expose
    private boolean localAdPriceInd;
    /**
     * ecoRebatesInd is bound from JSON and printed by toString, but neither constructor takes it
     * and the Parcel code does not carry it. Its accessors sit further down, next to setPrice.
     */
    @SerializedName("ecoRebatesInd")
    @Expose
    private boolean ecoRebatesInd;
    @SerializedName("giftEligible")
    @Expose
    private boolean giftEligible;
    @SerializedName("priceFreqModel")
    @Expose
    private boolean priceFreqModel;
    @SerializedName("storePromoPrice")
    @Expose
    private Object storePromoPrice;
    @SerializedName("storeRegClearancePrice")
    @Expose
    private Object storeRegClearancePrice;
    @SerializedName("storePriceType")
    @Expose
    private Object storePriceType;
    @SerializedName("offerType")
    @Expose
    private Object offerType;
    /**
     * DealDisplay comes from the search package, per the import. Gson binds it here as a nested
     * object and it is not parcelled.
     */
    @SerializedName("dealDisplay")
    @Expose
    private DealDisplay dealDisplay;
    /**
     * Assigns the price field inherited from GenericProductDetail. toString prints it under the
     * label "price", but it is neither parcelled nor read back by the Parcel constructor.
     */
    public void setPrice(NewPriceModel price) {
        this.price = price;
    }
    public void setEcoRebatesInd(boolean ecoRebatesInd) {
        this.ecoRebatesInd = ecoRebatesInd;
    }
    public boolean isEcoRebatesInd() {
        return ecoRebatesInd;
    }

    /**
     * subscrptnElig is the last string written before the definingAttributes list in the Parcel
     * order.
     */
    @SerializedName("subscrptnElig")
    @Expose
    private String subscrptnElig;
    /**
     * The Java name differs from its JSON key "xSell". toString prints the list under the JSON
     * name, so search logs for "xSell", not for the field name.
     */
    @SerializedName("xSell")
    @Expose
    private List<CrossSellProduct> crossSellProductList = new ArrayList<CrossSellProduct>();

    /**
     * mailable is set from JSON, setMailable or the full constructor. It is not parcelled, so an
     * unparcelled copy reads false.
     */
    @SerializedName("mailable")
    @Expose
    private boolean mailable;
    /**
     * Gson uses this constructor to create the instance before writing fields, which is why the
     * list initializers take effect for keys the JSON omits. Code that builds a record by hand
     * with setters or with* calls starts here too.
     */
    public SofthardProductdetail() {
    }
    /**
     * Assigns each argument by reference. A caller's list becomes this object's list, so later
     * changes through either side are shared. A null list argument replaces the empty default, so
     * getters can then return null.
     */
    public SofthardProductdetail(String id, String source, String mfgPartNum, Object vendorId, String name, List<String> categories, String brand, boolean inStockInd,
            boolean webStatusInd, String productVariant, boolean specialOfferInd, String zeroFinance, List<Swatch> swatches, List<Specification> specification, String rating,
            String numReview, String catEntryId, Object viewOnlyInd, String modelNumber, String productUrl, String craftsmanClubPrice, Object amazonPrice, Object userManual,
            Object prodVariants, String shortDescription, String longDescription, List<String> arrivalMethods, Object catEntryValues, String distributionCenter,
            boolean marketPlaceItemInd, Object expCheckoutEligInd, boolean freeShippingEligInd, Seller defaultSeller, List<FbmMerchant> fbmMerchants, boolean dodEligibleInd,
            Object matureContentInd, String memberPrice, Object storeMemberPriceEligibleInd, Object preSellInd, Object preSellReleaseDate, Object energyGuideURL, Object mapIndicator,
            Object collectionPartNum, Disclaimer disclaimer, String freeShippingThreshold, Object manufacturerWarrantys, Object productDataSheets, Object productDataSheetSub,
            Object sywrccMemberPrice, Object gridPriceType, Object lineNumber, String seoUrl, Offers offers, boolean freeDeliveryIndicatorForNormalUsers,
            boolean freeDeliveryIndicatorForSYWRMembers, boolean highlightsInd, Object productHighlights, Identity identity, List<DefiningAttribute> definingAttributes, List<UId> uIds,
            List<ColorSwatch> colorSwatches, String attributeCount, List<String> attributeNames, String mModelNum, boolean freeDelivery, boolean waterFilterInd, boolean dealFlash,
            Object isZipCodeRequired, Object showAKHIMessage, Object priceFreqMdlTxt, String ksn, boolean sywMaxEligible, boolean termsAndCondInd, Object maxShipEligibleValue,
            boolean layawayInd, Object assocSourceType, String consumerReportRating, Object dfltQuantity, boolean autoDivisionInd, boolean automotiveFitmentInd,
            Object holidayMessage, List<String> tags, Hierarchies hierarchies, ProtectionAgreement protectionAgreement,Object commonInvId,boolean localAdPriceInd,boolean giftEligible,boolean priceFreqModel,Object storePromoPrice,Object storeRegClearancePrice,Object storePriceType,Object offerType,DealDisplay dealDisplay,String subscrptnElig,
                                   List<CrossSellProduct> crossSellProductList, boolean mailable) {
        // The parent's no-arg constructor runs first, then this class's field initializers, then
        // the assignments below, which overwrite the initial empty lists with the arguments.
        super();
        this.source = source;
        this.mfgPartNum = mfgPartNum;
        this.vendorId = vendorId;
        this.inStockInd = inStockInd;
        this.webStatusInd = webStatusInd;
        this.productVariant = productVariant;
        this.specialOfferInd = specialOfferInd;
        this.zeroFinance = zeroFinance;
        this.swatches = swatches;
        this.specification = specification;
        this.rating = rating;
        this.numReview = numReview;
        this.catEntryId = catEntryId;
        this.viewOnlyInd = viewOnlyInd;
        this.craftsmanClubPrice = craftsmanClubPrice;
        this.amazonPrice = amazonPrice;
        this.userManual = userManual;
        this.prodVariants = prodVariants;
        this.shortDescription = shortDescription;
        this.longDescription = longDescription;
        this.arrivalMethods = arrivalMethods;
        this.catEntryValues = catEntryValues;
        this.distributionCenter = distributionCenter;
        this.marketPlaceItemInd = marketPlaceItemInd;
        this.expCheckoutEligInd = expCheckoutEligInd;
        this.freeShippingEligInd = freeShippingEligInd;
        this.defaultSeller = defaultSeller;
        this.fbmMerchants = fbmMerchants;
        this.dodEligibleInd = dodEligibleInd;
        this.matureContentInd = matureContentInd;
        this.memberPrice = memberPrice;
        this.storeMemberPriceEligibleInd = storeMemberPriceEligibleInd;
        this.preSellInd = preSellInd;
        this.preSellReleaseDate = preSellReleaseDate;
        this.energyGuideURL = energyGuideURL;
        this.mapIndicator = mapIndicator;
        this.collectionPartNum = collectionPartNum;
        this.disclaimer = disclaimer;
        this.freeShippingThreshold = freeShippingThreshold;
        this.manufacturerWarrantys = manufacturerWarrantys;
        this.productDataSheets = productDataSheets;
        this.productDataSheetSub = productDataSheetSub;
        this.sywrccMemberPrice = sywrccMemberPrice;
        this.gridPriceType = gridPriceType;
        this.lineNumber = lineNumber;
        this.seoUrl = seoUrl;
        this.offers = offers;
        this.freeDeliveryIndicatorForNormalUsers = freeDeliveryIndicatorForNormalUsers;
        this.freeDeliveryIndicatorForSYWRMembers = freeDeliveryIndicatorForSYWRMembers;
        this.highlightsInd = highlightsInd;
        this.productHighlights = productHighlights;
        this.identity = identity;
        this.definingAttributes = definingAttributes;
        this.uIds = uIds;
        this.colorSwatches = colorSwatches;
        this.attributeCount = attributeCount;
        this.attributeNames = attributeNames;
        this.mModelNum = mModelNum;
        this.freeDelivery = freeDelivery;
        this.waterFilterInd = waterFilterInd;
        this.dealFlash = dealFlash;
        this.isZipCodeRequired = isZipCodeRequired;
        this.showAKHIMessage = showAKHIMessage;
        this.priceFreqMdlTxt = priceFreqMdlTxt;
        this.ksn = ksn;
        this.sywMaxEligible = sywMaxEligible;
        this.termsAndCondInd = termsAndCondInd;
        this.maxShipEligibleValue = maxShipEligibleValue;
        this.layawayInd = layawayInd;
        this.assocSourceType = assocSourceType;
        this.consumerReportRating = consumerReportRating;
        this.dfltQuantity = dfltQuantity;
        this.autoDivisionInd = autoDivisionInd;
        this.automotiveFitmentInd = automotiveFitmentInd;
        this.holidayMessage = holidayMessage;
        this.hierarchies = hierarchies;
        this.protectionAgreement = protectionAgreement;
        this.commonInvId = commonInvId;
        this.localAdPriceInd = localAdPriceInd;
        this.giftEligible = giftEligible;
        this.priceFreqModel = priceFreqModel;
        this.storePromoPrice = storePromoPrice;
        this.storeRegClearancePrice = storeRegClearancePrice;
        this.storePriceType = storePriceType;
        this.offerType = offerType;
        this.dealDisplay = dealDisplay;
        this.subscrptnElig = subscrptnElig;
        this.crossSellProductList = crossSellProductList;
        this.mailable = mailable;

    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Each field has a getter, a void setter and, for most fields, a with* method that assigns and
     * returns this. Calls can therefore be chained on one instance, as in
     * withSource(a).withKsn(b); with* changes the receiver and never makes a copy.
     */
    public SofthardProductdetail withSource(String source) {
        this.source = source;
        return this;
    }

    public String getMfgPartNum() {
        return mfgPartNum;
    }

    public void setMfgPartNum(String mfgPartNum) {
        this.mfgPartNum = mfgPartNum;
    }

    public SofthardProductdetail withMfgPartNum(String mfgPartNum) {
        this.mfgPartNum = mfgPartNum;
        return this;
    }

    public Object getVendorId() {
        return vendorId;
    }

    public void setVendorId(Object vendorId) {
        this.vendorId = vendorId;
    }

    public SofthardProductdetail withVendorId(Object vendorId) {
        this.vendorId = vendorId;
        return this;
    }

    public boolean isInStockInd() {
        return inStockInd;
    }

    public void setInStockInd(boolean inStockInd) {
        this.inStockInd = inStockInd;
    }

    public SofthardProductdetail withInStockInd(boolean inStockInd) {
        this.inStockInd = inStockInd;
        return this;
    }

    public boolean isWebStatusInd() {
        return webStatusInd;
    }

    public void setWebStatusInd(boolean webStatusInd) {
        this.webStatusInd = webStatusInd;
    }

    public SofthardProductdetail withWebStatusInd(boolean webStatusInd) {
        this.webStatusInd = webStatusInd;
        return this;
    }

    public String getProductVariant() {
        return productVariant;
    }

    public void setProductVariant(String productVariant) {
        this.productVariant = productVariant;
    }

    public SofthardProductdetail withProductVariant(String productVariant) {
        this.productVariant = productVariant;
        return this;
    }

    public boolean isSpecialOfferInd() {
        return specialOfferInd;
    }

    public void setSpecialOfferInd(boolean specialOfferInd) {
        this.specialOfferInd = specialOfferInd;
    }

    public SofthardProductdetail withSpecialOfferInd(boolean specialOfferInd) {
        this.specialOfferInd = specialOfferInd;
        return this;
    }

    public String getZeroFinance() {
        return zeroFinance;
    }

    public void setZeroFinance(String zeroFinance) {
        this.zeroFinance = zeroFinance;
    }

    public SofthardProductdetail withZeroFinance(String zeroFinance) {
        this.zeroFinance = zeroFinance;
        return this;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits through the result change this
     * record. The result is null unless JSON, a setter or the full constructor supplied a list.
     */
    public List<Swatch> getSwatches() {
        return swatches;
    }

    public void setSwatches(List<Swatch> swatches) {
        this.swatches = swatches;
    }

    public SofthardProductdetail withSwatches(List<Swatch> swatches) {
        this.swatches = swatches;
        return this;
    }

    /**
     * Same reference semantics as getSwatches. The list is empty rather than null when built
     * through the no-arg constructor and the JSON omits the key, or when the object was
     * unparcelled.
     */
    public List<Specification> getSpecification() {
        return specification;
    }

    public void setSpecification(List<Specification> specification) {
        this.specification = specification;
    }

    public SofthardProductdetail withSpecification(List<Specification> specification) {
        this.specification = specification;
        return this;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public SofthardProductdetail withRating(String rating) {
        this.rating = rating;
        return this;
    }

    public String getNumReview() {
        return numReview;
    }

    public void setNumReview(String numReview) {
        this.numReview = numReview;
    }

    public SofthardProductdetail withNumReview(String numReview) {
        this.numReview = numReview;
        return this;
    }

    public String getCatEntryId() {
        return catEntryId;
    }

    public void setCatEntryId(String catEntryId) {
        this.catEntryId = catEntryId;
    }

    public SofthardProductdetail withCatEntryId(String catEntryId) {
        this.catEntryId = catEntryId;
        return this;
    }

    public Object getViewOnlyInd() {
        return viewOnlyInd;
    }

    public void setViewOnlyInd(Object viewOnlyInd) {
        this.viewOnlyInd = viewOnlyInd;
    }

    public SofthardProductdetail withViewOnlyInd(Object viewOnlyInd) {
        this.viewOnlyInd = viewOnlyInd;
        return this;
    }

    public String getCraftsmanClubPrice() {
        return craftsmanClubPrice;
    }

    public void setCraftsmanClubPrice(String craftsmanClubPrice) {
        this.craftsmanClubPrice = craftsmanClubPrice;
    }

    public SofthardProductdetail withCraftsmanClubPrice(String craftsmanClubPrice) {
        this.craftsmanClubPrice = craftsmanClubPrice;
        return this;
    }

    public Object getAmazonPrice() {
        return amazonPrice;
    }

    public void setAmazonPrice(Object amazonPrice) {
        this.amazonPrice = amazonPrice;
    }

    public SofthardProductdetail withAmazonPrice(Object amazonPrice) {
        this.amazonPrice = amazonPrice;
        return this;
    }

    public Object getUserManual() {
        return userManual;
    }

    public void setUserManual(Object userManual) {
        this.userManual = userManual;
    }

    public SofthardProductdetail withUserManual(Object userManual) {
        this.userManual = userManual;
        return this;
    }

    public Object getProdVariants() {
        return prodVariants;
    }

    public void setProdVariants(Object prodVariants) {
        this.prodVariants = prodVariants;
    }

    public SofthardProductdetail withProdVariants(Object prodVariants) {
        this.prodVariants = prodVariants;
        return this;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public SofthardProductdetail withShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
        return this;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public SofthardProductdetail withLongDescription(String longDescription) {
        this.longDescription = longDescription;
        return this;
    }

    /**
     * Can be null after unparcelling or after a null setter call, even though the field starts as
     * an empty list.
     */
    public List<String> getArrivalMethods() {
        return arrivalMethods;
    }

    public void setArrivalMethods(List<String> arrivalMethods) {
        this.arrivalMethods = arrivalMethods;
    }

    public SofthardProductdetail withArrivalMethods(List<String> arrivalMethods) {
        this.arrivalMethods = arrivalMethods;
        return this;
    }

    public Object getCatEntryValues() {
        return catEntryValues;
    }

    public void setCatEntryValues(Object catEntryValues) {
        this.catEntryValues = catEntryValues;
    }

    public SofthardProductdetail withCatEntryValues(Object catEntryValues) {
        this.catEntryValues = catEntryValues;
        return this;
    }

    public String getDistributionCenter() {
        return distributionCenter;
    }

    public void setDistributionCenter(String distributionCenter) {
        this.distributionCenter = distributionCenter;
    }

    public SofthardProductdetail withDistributionCenter(String distributionCenter) {
        this.distributionCenter = distributionCenter;
        return this;
    }

    /**
     * Boolean accessor named with the get prefix, unlike the is* accessors of the other flags, so
     * any tool that maps accessors by name sees it as getMarketPlaceItemInd.
     */
    public boolean getMarketPlaceItemInd() {
        return marketPlaceItemInd;
    }

    public void setMarketPlaceItemInd(boolean marketPlaceItemInd) {
        this.marketPlaceItemInd = marketPlaceItemInd;
    }

    public Object getExpCheckoutEligInd() {
        return expCheckoutEligInd;
    }

    public void setExpCheckoutEligInd(Object expCheckoutEligInd) {
        this.expCheckoutEligInd = expCheckoutEligInd;
    }

    public SofthardProductdetail withExpCheckoutEligInd(Object expCheckoutEligInd) {
        this.expCheckoutEligInd = expCheckoutEligInd;
        return this;
    }

    public boolean isFreeShippingEligInd() {
        return freeShippingEligInd;
    }

    public void setFreeShippingEligInd(boolean freeShippingEligInd) {
        this.freeShippingEligInd = freeShippingEligInd;
    }

    public SofthardProductdetail withFreeShippingEligInd(boolean freeShippingEligInd) {
        this.freeShippingEligInd = freeShippingEligInd;
        return this;
    }

    /**
     * Null unless JSON, a setter or the full constructor supplied a seller. It is never restored
     * from a Parcel.
     */
    public Seller getDefaultSeller() {
        return defaultSeller;
    }

    public void setDefaultSeller(Seller defaultSeller) {
        this.defaultSeller = defaultSeller;
    }

    public SofthardProductdetail withDefaultSeller(Seller defaultSeller) {
        this.defaultSeller = defaultSeller;
        return this;
    }

    public List<FbmMerchant> getFbmMerchants() {
        return fbmMerchants;
    }

    public void setFbmMerchants(List<FbmMerchant> fbmMerchants) {
        this.fbmMerchants = fbmMerchants;
    }

    public SofthardProductdetail withFbmMerchants(List<FbmMerchant> fbmMerchants) {
        this.fbmMerchants = fbmMerchants;
        return this;
    }

    public boolean isDodEligibleInd() {
        return dodEligibleInd;
    }

    public void setDodEligibleInd(boolean dodEligibleInd) {
        this.dodEligibleInd = dodEligibleInd;
    }

    public SofthardProductdetail withDodEligibleInd(boolean dodEligibleInd) {
        this.dodEligibleInd = dodEligibleInd;
        return this;
    }

    public Object getMatureContentInd() {
        return matureContentInd;
    }

    public void setMatureContentInd(Object matureContentInd) {
        this.matureContentInd = matureContentInd;
    }

    public SofthardProductdetail withMatureContentInd(Object matureContentInd) {
        this.matureContentInd = matureContentInd;
        return this;
    }

    /**
     * The stored value is a string and is printed quoted in toString. It is not parcelled.
     */
    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public SofthardProductdetail withMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
        return this;
    }

    public Object getStoreMemberPriceEligibleInd() {
        return storeMemberPriceEligibleInd;
    }

    public void setStoreMemberPriceEligibleInd(Object storeMemberPriceEligibleInd) {
        this.storeMemberPriceEligibleInd = storeMemberPriceEligibleInd;
    }

    public SofthardProductdetail withStoreMemberPriceEligibleInd(Object storeMemberPriceEligibleInd) {
        this.storeMemberPriceEligibleInd = storeMemberPriceEligibleInd;
        return this;
    }

    public Object getPreSellInd() {
        return preSellInd;
    }

    public void setPreSellInd(Object preSellInd) {
        this.preSellInd = preSellInd;
    }

    public SofthardProductdetail withPreSellInd(Object preSellInd) {
        this.preSellInd = preSellInd;
        return this;
    }

    public Object getPreSellReleaseDate() {
        return preSellReleaseDate;
    }

    public void setPreSellReleaseDate(Object preSellReleaseDate) {
        this.preSellReleaseDate = preSellReleaseDate;
    }

    public SofthardProductdetail withPreSellReleaseDate(Object preSellReleaseDate) {
        this.preSellReleaseDate = preSellReleaseDate;
        return this;
    }

    public Object getEnergyGuideURL() {
        return energyGuideURL;
    }

    public void setEnergyGuideURL(Object energyGuideURL) {
        this.energyGuideURL = energyGuideURL;
    }

    public SofthardProductdetail withEnergyGuideURL(Object energyGuideURL) {
        this.energyGuideURL = energyGuideURL;
        return this;
    }

    public Object getMapIndicator() {
        return mapIndicator;
    }

    public void setMapIndicator(Object mapIndicator) {
        this.mapIndicator = mapIndicator;
    }

    public SofthardProductdetail withMapIndicator(Object mapIndicator) {
        this.mapIndicator = mapIndicator;
        return this;
    }

    public Object getCollectionPartNum() {
        return collectionPartNum;
    }

    public void setCollectionPartNum(Object collectionPartNum) {
        this.collectionPartNum = collectionPartNum;
    }

    public SofthardProductdetail withCollectionPartNum(Object collectionPartNum) {
        this.collectionPartNum = collectionPartNum;
        return this;
    }

    /**
     * Returns the SoftVariant nested Disclaimer as bound by Gson. It is null after unparcelling.
     */
    public Disclaimer getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(Disclaimer disclaimer) {
        this.disclaimer = disclaimer;
    }

    public SofthardProductdetail withDisclaimer(Disclaimer disclaimer) {
        this.disclaimer = disclaimer;
        return this;
    }

    public String getFreeShippingThreshold() {
        return freeShippingThreshold;
    }

    public void setFreeShippingThreshold(String freeShippingThreshold) {
        this.freeShippingThreshold = freeShippingThreshold;
    }

    public SofthardProductdetail withFreeShippingThreshold(String freeShippingThreshold) {
        this.freeShippingThreshold = freeShippingThreshold;
        return this;
    }

    public Object getManufacturerWarrantys() {
        return manufacturerWarrantys;
    }

    public void setManufacturerWarrantys(Object manufacturerWarrantys) {
        this.manufacturerWarrantys = manufacturerWarrantys;
    }

    public SofthardProductdetail withManufacturerWarrantys(Object manufacturerWarrantys) {
        this.manufacturerWarrantys = manufacturerWarrantys;
        return this;
    }

    public Object getProductDataSheets() {
        return productDataSheets;
    }

    public void setProductDataSheets(Object productDataSheets) {
        this.productDataSheets = productDataSheets;
    }

    public SofthardProductdetail withProductDataSheets(Object productDataSheets) {
        this.productDataSheets = productDataSheets;
        return this;
    }

    public Object getProductDataSheetSub() {
        return productDataSheetSub;
    }

    public void setProductDataSheetSub(Object productDataSheetSub) {
        this.productDataSheetSub = productDataSheetSub;
    }

    public SofthardProductdetail withProductDataSheetSub(Object productDataSheetSub) {
        this.productDataSheetSub = productDataSheetSub;
        return this;
    }

    public Object getSywrccMemberPrice() {
        return sywrccMemberPrice;
    }

    public void setSywrccMemberPrice(Object sywrccMemberPrice) {
        this.sywrccMemberPrice = sywrccMemberPrice;
    }

    public SofthardProductdetail withSywrccMemberPrice(Object sywrccMemberPrice) {
        this.sywrccMemberPrice = sywrccMemberPrice;
        return this;
    }

    public Object getGridPriceType() {
        return gridPriceType;
    }

    public void setGridPriceType(Object gridPriceType) {
        this.gridPriceType = gridPriceType;
    }

    public SofthardProductdetail withGridPriceType(Object gridPriceType) {
        this.gridPriceType = gridPriceType;
        return this;
    }

    public Object getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(Object lineNumber) {
        this.lineNumber = lineNumber;
    }

    public SofthardProductdetail withLineNumber(Object lineNumber) {
        this.lineNumber = lineNumber;
        return this;
    }

    public String getSeoUrl() {
        return seoUrl;
    }

    public void setSeoUrl(String seoUrl) {
        this.seoUrl = seoUrl;
    }

    public SofthardProductdetail withSeoUrl(String seoUrl) {
        this.seoUrl = seoUrl;
        return this;
    }

    /**
     * Null after a Parcel round trip, because writeToParcel does not write offers.
     */
    public Offers getOffers() {
        return offers;
    }

    public void setOffers(Offers offers) {
        this.offers = offers;
    }

    public SofthardProductdetail withOffers(Offers offers) {
        this.offers = offers;
        return this;
    }

    public boolean isFreeDeliveryIndicatorForNormalUsers() {
        return freeDeliveryIndicatorForNormalUsers;
    }

    public void setFreeDeliveryIndicatorForNormalUsers(boolean freeDeliveryIndicatorForNormalUsers) {
        this.freeDeliveryIndicatorForNormalUsers = freeDeliveryIndicatorForNormalUsers;
    }

    public SofthardProductdetail withFreeDeliveryIndicatorForNormalUsers(boolean freeDeliveryIndicatorForNormalUsers) {
        this.freeDeliveryIndicatorForNormalUsers = freeDeliveryIndicatorForNormalUsers;
        return this;
    }

    public boolean isFreeDeliveryIndicatorForSYWRMembers() {
        return freeDeliveryIndicatorForSYWRMembers;
    }

    public void setFreeDeliveryIndicatorForSYWRMembers(boolean freeDeliveryIndicatorForSYWRMembers) {
        this.freeDeliveryIndicatorForSYWRMembers = freeDeliveryIndicatorForSYWRMembers;
    }

    public SofthardProductdetail withFreeDeliveryIndicatorForSYWRMembers(boolean freeDeliveryIndicatorForSYWRMembers) {
        this.freeDeliveryIndicatorForSYWRMembers = freeDeliveryIndicatorForSYWRMembers;
        return this;
    }

    public boolean isHighlightsInd() {
        return highlightsInd;
    }

    public void setHighlightsInd(boolean highlightsInd) {
        this.highlightsInd = highlightsInd;
    }

    public SofthardProductdetail withHighlightsInd(boolean highlightsInd) {
        this.highlightsInd = highlightsInd;
        return this;
    }

    public Object getProductHighlights() {
        return productHighlights;
    }

    public void setProductHighlights(Object productHighlights) {
        this.productHighlights = productHighlights;
    }

    public SofthardProductdetail withProductHighlights(Object productHighlights) {
        this.productHighlights = productHighlights;
        return this;
    }

    /**
     * identity, like the other nested objects, is carried only by JSON, setters, the full
     * constructor and getClone.
     */
    public Identity getIdentity() {
        return identity;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public SofthardProductdetail withIdentity(Identity identity) {
        this.identity = identity;
        return this;
    }

    /**
     * This list is refilled in place by the Parcel constructor, so after unparcelling it is the
     * same list object the field initializer created.
     */
    public List<DefiningAttribute> getDefiningAttributes() {
        return definingAttributes;
    }

    public void setDefiningAttributes(List<DefiningAttribute> definingAttributes) {
        this.definingAttributes = definingAttributes;
    }

    public SofthardProductdetail withDefiningAttributes(List<DefiningAttribute> definingAttributes) {
        this.definingAttributes = definingAttributes;
        return this;
    }

    /**
     * Rebuilt as a new list through UId.CREATOR when unparcelled, so its identity differs from the
     * sender's list even when the contents match.
     */
    public List<UId> getUIds() {
        return uIds;
    }

    public void setUIds(List<UId> uIds) {
        this.uIds = uIds;
    }

    public SofthardProductdetail withUIds(List<UId> uIds) {
        this.uIds = uIds;
        return this;
    }

    public List<ColorSwatch> getColorSwatches() {
        return colorSwatches;
    }

    public void setColorSwatches(List<ColorSwatch> colorSwatches) {
        this.colorSwatches = colorSwatches;
    }

    public SofthardProductdetail withColorSwatches(List<ColorSwatch> colorSwatches) {
        this.colorSwatches = colorSwatches;
        return this;
    }

    public String getAttributeCount() {
        return attributeCount;
    }

    public void setAttributeCount(String attributeCount) {
        this.attributeCount = attributeCount;
    }

    public SofthardProductdetail withAttributeCount(String attributeCount) {
        this.attributeCount = attributeCount;
        return this;
    }

    public List<String> getAttributeNames() {
        return attributeNames;
    }

    public void setAttributeNames(List<String> attributeNames) {
        this.attributeNames = attributeNames;
    }

    public SofthardProductdetail withAttributeNames(List<String> attributeNames) {
        this.attributeNames = attributeNames;
        return this;
    }

    /**
     * Accessor for the field bound to the JSON key "mModelNum". That field is separate from the
     * modelNumber argument of the full constructor.
     */
    public String getMModelNum() {
        return mModelNum;
    }

    public void setMModelNum(String mModelNum) {
        this.mModelNum = mModelNum;
    }

    public SofthardProductdetail withMModelNum(String mModelNum) {
        this.mModelNum = mModelNum;
        return this;
    }

    public boolean isFreeDelivery() {
        return freeDelivery;
    }

    public void setFreeDelivery(boolean freeDelivery) {
        this.freeDelivery = freeDelivery;
    }

    public SofthardProductdetail withFreeDelivery(boolean freeDelivery) {
        this.freeDelivery = freeDelivery;
        return this;
    }

    public boolean isWaterFilterInd() {
        return waterFilterInd;
    }

    public void setWaterFilterInd(boolean waterFilterInd) {
        this.waterFilterInd = waterFilterInd;
    }

    public SofthardProductdetail withWaterFilterInd(boolean waterFilterInd) {
        this.waterFilterInd = waterFilterInd;
        return this;
    }

    public boolean isDealFlash() {
        return dealFlash;
    }

    public void setDealFlash(boolean dealFlash) {
        this.dealFlash = dealFlash;
    }

    public SofthardProductdetail withDealFlash(boolean dealFlash) {
        this.dealFlash = dealFlash;
        return this;
    }

    public Object getIsZipCodeRequired() {
        return isZipCodeRequired;
    }

    public void setIsZipCodeRequired(Object isZipCodeRequired) {
        this.isZipCodeRequired = isZipCodeRequired;
    }

    public SofthardProductdetail withIsZipCodeRequired(Object isZipCodeRequired) {
        this.isZipCodeRequired = isZipCodeRequired;
        return this;
    }

    public Object getShowAKHIMessage() {
        return showAKHIMessage;
    }

    public void setShowAKHIMessage(Object showAKHIMessage) {
        this.showAKHIMessage = showAKHIMessage;
    }

    public SofthardProductdetail withShowAKHIMessage(Object showAKHIMessage) {
        this.showAKHIMessage = showAKHIMessage;
        return this;
    }

    public Object getPriceFreqMdlTxt() {
        return priceFreqMdlTxt;
    }

    public void setPriceFreqMdlTxt(Object priceFreqMdlTxt) {
        this.priceFreqMdlTxt = priceFreqMdlTxt;
    }

    public SofthardProductdetail withPriceFreqMdlTxt(Object priceFreqMdlTxt) {
        this.priceFreqMdlTxt = priceFreqMdlTxt;
        return this;
    }

    public String getKsn() {
        return ksn;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public SofthardProductdetail withKsn(String ksn) {
        this.ksn = ksn;
        return this;
    }

    /**
     * termsAndCondInd travels through the Parcel as a byte, right after sywMaxEligible.
     */
    public boolean isTermsAndCondInd() {
        return termsAndCondInd;
    }

    public void setTermsAndCondInd(boolean termsAndCondInd) {
        this.termsAndCondInd = termsAndCondInd;
    }

    /**
     * sywMaxEligible is written to the Parcel just before termsAndCondInd, so the reader must keep
     * the same order.
     */
    public boolean isSywMaxEligible() {
        return sywMaxEligible;
    }

    public void setSywMaxEligible(boolean sywMaxEligible) {
        this.sywMaxEligible = sywMaxEligible;
    }

    public SofthardProductdetail withSywMaxEligible(boolean sywMaxEligible) {
        this.sywMaxEligible = sywMaxEligible;
        return this;
    }

    /**
     * maxShipEligibleValue is an Object: a JSON number arrives as a Double, and text arrives as a
     * String.
     */
    public Object getMaxShipEligibleValue() {
        return maxShipEligibleValue;
    }

    public void setMaxShipEligibleValue(Object maxShipEligibleValue) {
        this.maxShipEligibleValue = maxShipEligibleValue;
    }

    public SofthardProductdetail withMaxShipEligibleValue(Object maxShipEligibleValue) {
        this.maxShipEligibleValue = maxShipEligibleValue;
        return this;
    }

    public boolean isLayawayInd() {
        return layawayInd;
    }

    public void setLayawayInd(boolean layawayInd) {
        this.layawayInd = layawayInd;
    }

    public SofthardProductdetail withLayawayInd(boolean layawayInd) {
        this.layawayInd = layawayInd;
        return this;
    }

    public Object getAssocSourceType() {
        return assocSourceType;
    }

    public void setAssocSourceType(Object assocSourceType) {
        this.assocSourceType = assocSourceType;
    }

    public SofthardProductdetail withAssocSourceType(Object assocSourceType) {
        this.assocSourceType = assocSourceType;
        return this;
    }

    public String getConsumerReportRating() {
        return consumerReportRating;
    }

    public void setConsumerReportRating(String consumerReportRating) {
        this.consumerReportRating = consumerReportRating;
    }

    public SofthardProductdetail withConsumerReportRating(String consumerReportRating) {
        this.consumerReportRating = consumerReportRating;
        return this;
    }

    public Object getDfltQuantity() {
        return dfltQuantity;
    }

    public void setDfltQuantity(Object dfltQuantity) {
        this.dfltQuantity = dfltQuantity;
    }

    public SofthardProductdetail withDfltQuantity(Object dfltQuantity) {
        this.dfltQuantity = dfltQuantity;
        return this;
    }

    public boolean isAutoDivisionInd() {
        return autoDivisionInd;
    }

    public void setAutoDivisionInd(boolean autoDivisionInd) {
        this.autoDivisionInd = autoDivisionInd;
    }

    public SofthardProductdetail withAutoDivisionInd(boolean autoDivisionInd) {
        this.autoDivisionInd = autoDivisionInd;
        return this;
    }

    public boolean isAutomotiveFitmentInd() {
        return automotiveFitmentInd;
    }

    public void setAutomotiveFitmentInd(boolean automotiveFitmentInd) {
        this.automotiveFitmentInd = automotiveFitmentInd;
    }

    public SofthardProductdetail withAutomotiveFitmentInd(boolean automotiveFitmentInd) {
        this.automotiveFitmentInd = automotiveFitmentInd;
        return this;
    }

    public Object getHolidayMessage() {
        return holidayMessage;
    }

    public void setHolidayMessage(Object holidayMessage) {
        this.holidayMessage = holidayMessage;
    }

    public SofthardProductdetail withHolidayMessage(Object holidayMessage) {
        this.holidayMessage = holidayMessage;
        return this;
    }

    public Hierarchies getHierarchies() {
        return hierarchies;
    }

    public void setHierarchies(Hierarchies hierarchies) {
        this.hierarchies = hierarchies;
    }

    public SofthardProductdetail withHierarchies(Hierarchies hierarchies) {
        this.hierarchies = hierarchies;
        return this;
    }

    public ProtectionAgreement getProtectionAgreement() {
        return protectionAgreement;
    }

    public void setProtectionAgreement(ProtectionAgreement protectionAgreement) {
        this.protectionAgreement = protectionAgreement;
    }
    public SofthardProductdetail withProtectionAgreement(ProtectionAgreement protectionAgreement) {
        this.protectionAgreement = protectionAgreement;
        return this;
    }
    public Object getCommonInvId() {
        return commonInvId;
    }
    public void setCommonInvId(Object commonInvId) {
        this.commonInvId = commonInvId;
    }
    public SofthardProductdetail withCommonInvId(Object commonInvId) {
        this.commonInvId = commonInvId;
        return this;
    }
    public boolean isLocalAdPriceInd() {
        return localAdPriceInd;
    }
    public void setLocalAdPriceInd(boolean localAdPriceInd) {
        this.localAdPriceInd = localAdPriceInd;
    }
    public SofthardProductdetail withLocalAdPriceInd(boolean localAdPriceInd) {
        this.localAdPriceInd = localAdPriceInd;
        return this;
    }
    public boolean isGiftEligible() {
        return giftEligible;
    }
    public void setGiftEligible(boolean giftEligible) {
        this.giftEligible = giftEligible;
    }
    public SofthardProductdetail withGiftEligible(boolean giftEligible) {
        this.giftEligible = giftEligible;
        return this;
    }

    /**
     * The boolean priceFreqModel and the Object priceFreqMdlTxt are separate fields. Only the
     * boolean crosses the Parcel.
     */
    public boolean isPriceFreqModel() {
        return priceFreqModel;
    }
    public void setPriceFreqModel(boolean priceFreqModel) {
        this.priceFreqModel = priceFreqModel;
    }
    public SofthardProductdetail withPriceFreqModel(boolean priceFreqModel) {
        this.priceFreqModel = priceFreqModel;
        return this;
    }

    public Object getStorePromoPrice() {
        return storePromoPrice;
    }
    public void setStorePromoPrice(Object storePromoPrice) {
        this.storePromoPrice = storePromoPrice;
    }
    public SofthardProductdetail withStorePromoPrice(Object storePromoPrice) {
        this.storePromoPrice = storePromoPrice;
        return this;
    }

    public Object getStoreRegClearancePrice() {
        return storeRegClearancePrice;
    }
    public void setStoreRegClearancePrice(Object storeRegClearancePrice) {
        this.storeRegClearancePrice = storeRegClearancePrice;
    }
    public SofthardProductdetail withStoreRegClearancePrice(Object storeRegClearancePrice) {
        this.storeRegClearancePrice = storeRegClearancePrice;
        return this;
    }
    public Object getStorePriceType() {
        return storePriceType;
    }
    public void setStorePriceType(Object storePriceType) {
        this.storePriceType = storePriceType;
    }
    public SofthardProductdetail withStorePriceType(Object storePriceType) {
        this.storePriceType = storePriceType;
        return this;
    }
    public Object getOfferType() {
        return offerType;
    }
    public void setOfferType(Object offerType) {
        this.offerType = offerType;
    }
    public SofthardProductdetail withOfferType(Object offerType) {
        this.offerType = offerType;
        return this;
    }

    /**
     * dealDisplay is bound only from JSON, the setter or the full constructor. It is null after
     * unparcelling.
     */
    public DealDisplay getDealDisplay() {
        return dealDisplay;
    }

    public void setDealDisplay(DealDisplay dealDisplay) {
        this.dealDisplay = dealDisplay;
    }

    /**
     * condition comes only from JSON or setCondition, since neither constructor assigns it.
     */
    public Condition getCondition() {
        return condition;
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    public void setSubscrptnElig(String subscrptnElig) {
        this.subscrptnElig = subscrptnElig;
    }

    public String getSubscrptnElig() {
        return subscrptnElig;
    }

    /**
     * Returns the list bound from the JSON key "xSell". It is empty after the no-arg constructor
     * when the key is absent, and null if the full constructor received null.
     */
    public List<CrossSellProduct> getCrossSellProductList() {
        return crossSellProductList;
    }

    public void setCrossSellProductList(List<CrossSellProduct> crossSellProductList) {
        this.crossSellProductList = crossSellProductList;
    }

    public boolean isMailable() {
        return mailable;
    }

    public void setMailable(boolean mailable) {
        this.mailable = mailable;
    }


    /**
     * Writes the parcelled fields in the same order the Parcel constructor reads them. Object
     * fields, nested objects and the inherited price are not written, and the flags argument is
     * not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(source);
        dest.writeString(mfgPartNum);
        // A flag is written as one byte, 1 for true and 0 for false, which the reader turns back
        // into a boolean with a nonzero test.
        dest.writeByte((byte) (inStockInd ? 1 : 0));
        dest.writeByte((byte) (webStatusInd ? 1 : 0));
        dest.writeString(productVariant);
        dest.writeByte((byte) (specialOfferInd ? 1 : 0));
        dest.writeString(zeroFinance);
        dest.writeString(rating);
        dest.writeString(numReview);
        dest.writeString(catEntryId);
        dest.writeString(shortDescription);
        dest.writeString(longDescription);
        // writeStringList accepts a null list and writes a marker that createStringArrayList turns
        // back into null.
        dest.writeStringList(arrivalMethods);
        dest.writeByte((byte) (marketPlaceItemInd ? 1 : 0));
        dest.writeByte((byte) (freeShippingEligInd ? 1 : 0));
        dest.writeByte((byte) (dodEligibleInd ? 1 : 0));
        dest.writeString(freeShippingThreshold);
        dest.writeString(seoUrl);
        dest.writeByte((byte) (freeDeliveryIndicatorForNormalUsers ? 1 : 0));
        dest.writeByte((byte) (freeDeliveryIndicatorForSYWRMembers ? 1 : 0));
        dest.writeByte((byte) (highlightsInd ? 1 : 0));
        // writeTypedList writes each UId through that element's own writeToParcel. A null list is
        // written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(uIds);
        dest.writeString(attributeCount);
        dest.writeStringList(attributeNames);
        dest.writeString(mModelNum);
        dest.writeByte((byte) (freeDelivery ? 1 : 0));
        dest.writeByte((byte) (waterFilterInd ? 1 : 0));
        dest.writeByte((byte) (dealFlash ? 1 : 0));
        dest.writeString(ksn);
        dest.writeByte((byte) (sywMaxEligible ? 1 : 0));
        dest.writeByte((byte) (termsAndCondInd ? 1 : 0));
        dest.writeByte((byte) (layawayInd ? 1 : 0));
        dest.writeString(consumerReportRating);
        dest.writeByte((byte) (autoDivisionInd ? 1 : 0));
        dest.writeByte((byte) (automotiveFitmentInd ? 1 : 0));
        dest.writeByte((byte) (localAdPriceInd ? 1 : 0));
        dest.writeByte((byte) (giftEligible ? 1 : 0));
        dest.writeByte((byte) (priceFreqModel ? 1 : 0));
        dest.writeString(subscrptnElig);
        // Last value written. The Parcel constructor reads it last with readTypedList into the
        // existing definingAttributes list.
        dest.writeTypedList(definingAttributes);

    }

    @Override
    public String toString() {
        // Concatenates every field declared in this class plus the inherited price. String fields
        // are wrapped in single quotes, other values use their own toString, and nulls print as
        // null. Nested lists and objects expand through their own toString, so the result can be
        // long.
        return "SofthardProductdetail{" +
                "source='" + source + '\'' +
                ", mfgPartNum='" + mfgPartNum + '\'' +
                ", vendorId=" + vendorId +
                ", condition=" + condition +
                ", inStockInd=" + inStockInd +
                ", webStatusInd=" + webStatusInd +
                ", productVariant='" + productVariant + '\'' +
                ", specialOfferInd=" + specialOfferInd +
                ", zeroFinance='" + zeroFinance + '\'' +
                ", swatches=" + swatches +
                ", specification=" + specification +
                ", rating='" + rating + '\'' +
                ", numReview='" + numReview + '\'' +
                ", catEntryId='" + catEntryId + '\'' +
                ", viewOnlyInd=" + viewOnlyInd +
                ", craftsmanClubPrice='" + craftsmanClubPrice + '\'' +
                ", amazonPrice=" + amazonPrice +
                ", userManual=" + userManual +
                ", prodVariants=" + prodVariants +
                ", shortDescription='" + shortDescription + '\'' +
                ", longDescription='" + longDescription + '\'' +
                ", arrivalMethods=" + arrivalMethods +
                ", catEntryValues=" + catEntryValues +
                ", distributionCenter='" + distributionCenter + '\'' +
                ", marketPlaceItemInd=" + marketPlaceItemInd +
                ", expCheckoutEligInd=" + expCheckoutEligInd +
                ", freeShippingEligInd=" + freeShippingEligInd +
                ", defaultSeller=" + defaultSeller +
                ", fbmMerchants=" + fbmMerchants +
                ", dodEligibleInd=" + dodEligibleInd +
                ", matureContentInd=" + matureContentInd +
                ", memberPrice='" + memberPrice + '\'' +
                ", storeMemberPriceEligibleInd=" + storeMemberPriceEligibleInd +
                ", preSellInd=" + preSellInd +
                ", preSellReleaseDate=" + preSellReleaseDate +
                ", energyGuideURL=" + energyGuideURL +
                ", mapIndicator=" + mapIndicator +
                ", collectionPartNum=" + collectionPartNum +
                ", disclaimer=" + disclaimer +
                ", freeShippingThreshold='" + freeShippingThreshold + '\'' +
                ", manufacturerWarrantys=" + manufacturerWarrantys +
                ", productDataSheets=" + productDataSheets +
                ", productDataSheetSub=" + productDataSheetSub +
                ", sywrccMemberPrice=" + sywrccMemberPrice +
                ", gridPriceType=" + gridPriceType +
                ", lineNumber=" + lineNumber +
                ", seoUrl='" + seoUrl + '\'' +
                ", offers=" + offers +
                ", freeDeliveryIndicatorForNormalUsers=" + freeDeliveryIndicatorForNormalUsers +
                ", freeDeliveryIndicatorForSYWRMembers=" + freeDeliveryIndicatorForSYWRMembers +
                ", highlightsInd=" + highlightsInd +
                ", productHighlights=" + productHighlights +
                ", identity=" + identity +
                ", definingAttributes=" + definingAttributes +
                ", uIds=" + uIds +
                ", colorSwatches=" + colorSwatches +
                ", attributeCount='" + attributeCount + '\'' +
                ", attributeNames=" + attributeNames +
                ", mModelNum='" + mModelNum + '\'' +
                ", freeDelivery=" + freeDelivery +
                ", waterFilterInd=" + waterFilterInd +
                ", dealFlash=" + dealFlash +
                ", isZipCodeRequired=" + isZipCodeRequired +
                ", showAKHIMessage=" + showAKHIMessage +
                ", priceFreqMdlTxt=" + priceFreqMdlTxt +
                ", ksn='" + ksn + '\'' +
                ", sywMaxEligible=" + sywMaxEligible +
                ", termsAndCondInd=" + termsAndCondInd +
                ", maxShipEligibleValue=" + maxShipEligibleValue +
                ", layawayInd=" + layawayInd +
                ", assocSourceType=" + assocSourceType +
                ", consumerReportRating='" + consumerReportRating + '\'' +
                ", dfltQuantity=" + dfltQuantity +
                ", autoDivisionInd=" + autoDivisionInd +
                ", automotiveFitmentInd=" + automotiveFitmentInd +
                ", holidayMessage=" + holidayMessage +
                ", hierarchies=" + hierarchies +
                ", protectionAgreement=" + protectionAgreement +
                ", commonInvId=" + commonInvId +
                ", localAdPriceInd=" + localAdPriceInd +
                ", ecoRebatesInd=" + ecoRebatesInd +
                ", giftEligible=" + giftEligible +
                ", priceFreqModel=" + priceFreqModel +
                ", storePromoPrice=" + storePromoPrice +
                ", storeRegClearancePrice=" + storeRegClearancePrice +
                ", storePriceType=" + storePriceType +
                ", offerType=" + offerType +
                ", dealDisplay=" + dealDisplay +
                ", subscrptnElig='" + subscrptnElig + '\'' +
                ", price=" + price +
                ", xSell=" + crossSellProductList +
                ", mailable=" + mailable +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened data holds no file descriptors.
        return 0;
    }
}
