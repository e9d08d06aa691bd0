/*
 * Maps one flat JSON object, whose keys are upper-case PROMO_ strings, onto private String fields,
 * with a public getter and setter for each field. Gson fills the fields by reflection, matching
 * keys only through the @SerializedName strings. It never calls the accessors, so parsing depends
 * only on the annotations. Any key missing from the JSON leaves its field null. The class holds no
 * logic and no shared state beyond its own fields, and it needs no call order: parse or construct
 * an instance, then read or replace whichever keys the caller needs.
 */
package com.android.sears.corenative.modals.deals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit public no-argument one yields an instance with every
 * field null, and Gson uses it when parsing. Code that builds an instance by hand gets only the
 * keys it sets. equals, hashCode and toString are not overridden, so two instances parsed from
 * identical JSON compare unequal and print as an identity string. When Gson serializes an
 * instance, null fields are left out of the output unless the Gson instance enables
 * serializeNulls().
 */
public class SearsFeed {

    @SerializedName("PROMO_GDO_TOOLS")
    @Expose
    private String pROMOGDOTOOLS;
    /**
     * PROMO_AUTO_SPECIALITY is separate from PROMO_AUTOMOTIVE, PROMO_AUTO_REBATES_AND_COUPON and
     * the PROMO_AUTO_RULES_OF_THE_ROAD series further down. Each key has its own field, so a value
     * sent under one key is never visible through another key's getter.
     */
    @SerializedName("PROMO_AUTO_SPECIALITY")
    @Expose
    private String pROMOAUTOSPECIALITY;
    /**
     * Three spellings exist as separate keys: PROMO_MECHANICS_TOOLS here, PROMO_MECHANIC_TOOLS
     * near the end, and the three PROMO_MECHANICAL_TOOLS_ keys below. Gson matches keys by exact
     * string, so data sent under one spelling lands only in that spelling's field.
     */
    @SerializedName("PROMO_MECHANICS_TOOLS")
    @Expose
    private String pROMOMECHANICSTOOLS;
    /**
     * PROMO_MARKETPLACE_TOOLS is one of several marketplace keys, alongside PROMO_MARKETPLACE, the
     * REAL_DEALS, FURNITURE_DEALS, CLEARANCE_DEALS and AUTO_DEALS variants, and the two GIFTS
     * keys. None of them is derived from another; each is filled and read on its own.
     */
    @SerializedName("PROMO_MARKETPLACE_TOOLS")
    @Expose
    private String pROMOMARKETPLACETOOLS;
    /**
     * This is the plural key. PROMO_PORTABLE_POWER_TOOL, the singular form, is a separate field
     * declared later. One payload can fill both with different values, or fill one and leave the
     * other null.
     */
    @SerializedName("PROMO_PORTABLE_POWER_TOOLS")
    @Expose
    private String pROMOPORTABLEPOWERTOOLS;
    /**
     * The numeric suffix is part of the key string. To Gson, PROMO_TOOLS_100 and PROMO_TOOLS_50
     * are unrelated names, and nothing in this class parses, orders or compares the numbers.
     */
    @SerializedName("PROMO_TOOLS_100")
    @Expose
    private String pROMOTOOLS100;
    @SerializedName("PROMO_TOOLS_50")
    @Expose
    private String pROMOTOOLS50;
    /**
     * PROMO_TOOLS_NEW and PROMO_NEW_TOOLS, declared a few fields below, differ only in word order.
     * They bind to different fields.
     */
    @SerializedName("PROMO_TOOLS_NEW")
    @Expose
    private String pROMOTOOLSNEW;
    /**
     * PROMO_TOOLS_TOP is separate from PROMO_TOOLS_TOP_RATED and PROMO_TOOLS_GARAGE_TOP. Matching
     * is on the whole string, so a key that merely begins with PROMO_TOOLS_TOP never fills this
     * field.
     */
    @SerializedName("PROMO_TOOLS_TOP")
    @Expose
    private String pROMOTOOLSTOP;
    /**
     * The two garage keys differ only by suffix. Supporting another suffix needs its own annotated
     * field and accessor pair; nothing here maps a range of keys to one field.
     */
    @SerializedName("PROMO_GARAGE_TOOLS_100")
    @Expose
    private String pROMOGARAGETOOLS100;
    @SerializedName("PROMO_GARAGE_TOOLS_200")
    @Expose
    private String pROMOGARAGETOOLS200;
    /**
     * This is the NEW-first ordering of the new-tools key, and it is independent of
     * PROMO_TOOLS_NEW above.
     */
    @SerializedName("PROMO_NEW_TOOLS")
    @Expose
    private String pROMONEWTOOLS;
    /**
     * Four PROMO_GIFT_TOOLS_ keys follow, with suffixes 100, 25, 50 and 75. Gson binds by key
     * name, not by position, so declaration order has no effect on which value reaches which
     * field.
     */
    @SerializedName("PROMO_GIFT_TOOLS_100")
    @Expose
    private String pROMOGIFTTOOLS100;
    @SerializedName("PROMO_GIFT_TOOLS_25")
    @Expose
    private String pROMOGIFTTOOLS25;
    @SerializedName("PROMO_GIFT_TOOLS_50")
    @Expose
    private String pROMOGIFTTOOLS50;
    @SerializedName("PROMO_GIFT_TOOLS_75")
    @Expose
    private String pROMOGIFTTOOLS75;
    /**
     * Only the MECHANICAL spelling carries the _50, _NEW and _TOP suffixes. There is no
     * PROMO_MECHANICS_TOOLS_50, so a value sent under that name is dropped during parsing.
     */
    @SerializedName("PROMO_MECHANICAL_TOOLS_50")
    @Expose
    private String pROMOMECHANICALTOOLS50;
    @SerializedName("PROMO_MECHANICAL_TOOLS_NEW")
    @Expose
    private String pROMOMECHANICALTOOLSNEW;
    @SerializedName("PROMO_MECHANICAL_TOOLS_TOP")
    @Expose
    private String pROMOMECHANICALTOOLSTOP;
    /**
     * The key is spelled PROMO_JEWELERY_TOP, while the other jewelry keys, such as
     * PROMO_REAL_DEALS_JEWELRY and PROMO_JEWELRY_CLEARANCE, use another spelling. Each field
     * matches only the exact letters in its annotation, so these strings must stay exactly as the
     * JSON sends them.
     */
    @SerializedName("PROMO_JEWELERY_TOP")
    @Expose
    private String pROMOJEWELERYTOP;
    @SerializedName("PROMO_GAMING")
    @Expose
    private String pROMOGAMING;
    @SerializedName("PROMO_GREEN_MONDAY")
    @Expose
    private String pROMOGREENMONDAY;
    /**
     * PROMO_APPLIANCE_REBATE uses the singular word and is separate from
     * PROMO_KITCHEN_APPLIANCES_REBATE and from PROMO_APPLIANCES just below.
     */
    @SerializedName("PROMO_APPLIANCE_REBATE")
    @Expose
    private String pROMOAPPLIANCEREBATE;
    /**
     * PROMO_APPLIANCES is the bare appliance key. The suffixed forms (_SYWD, _COOKING_DEALS,
     * _VACUUMS_DEALS) and the prefixed ones (PROMO_DORM_ROOM_APPLIANCES,
     * PROMO_SMALL_SPACE_APPLIANCES, PROMO_NEW_ARRIVAL_APPLIANCES) each have their own field.
     */
    @SerializedName("PROMO_APPLIANCES")
    @Expose
    private String pROMOAPPLIANCES;
    /**
     * PROMO_CRAFTSMAN and PROMO_CRAFTSMAN_DAY_DEAL are bound independently; the first is not used
     * as a fallback for the second.
     */
    @SerializedName("PROMO_CRAFTSMAN")
    @Expose
    private String pROMOCRAFTSMAN;
    @SerializedName("PROMO_ELECTRONICS")
    @Expose
    private String pROMOELECTRONICS;
    /**
     * PROMO_HOT_DEALS is separate from PROMO_TOOLS_HOT_DEALS, PROMO_HOT_APPLIANCE_DEALS and
     * PROMO_THIS_WEEKS_HOT_DEALS. A caller that wants whichever of them is present must check each
     * getter for null itself.
     */
    @SerializedName("PROMO_HOT_DEALS")
    @Expose
    private String pROMOHOTDEALS;
    @SerializedName("PROMO_REAL_FOR_HOME")
    @Expose
    private String pROMOREALFORHOME;
    @SerializedName("PROMO_MEMBER_FALL_SALE")
    @Expose
    private String pROMOMEMBERFALLSALE;
    /**
     * The REAL_DEALS family (lawn garden, jewelry, outdoor living, clothing, fitness, shoes, baby,
     * back to campus) puts the category after REAL_DEALS. PROMO_REAL_DEAL_TOOLS, with the singular
     * DEAL, and PROMO_SEARS_REAL_DEALS are separate keys outside this pattern.
     */
    @SerializedName("PROMO_REAL_DEALS_LAWN_GARDEN")
    @Expose
    private String pROMOREALDEALSLAWNGARDEN;
    @SerializedName("PROMO_REAL_DEALS_JEWELRY")
    @Expose
    private String pROMOREALDEALSJEWELRY;
    @SerializedName("PROMO_SUMMER_TOYS")
    @Expose
    private String pROMOSUMMERTOYS;
    @SerializedName("PROMO_WEEKLY_MEMBER_DEALS")
    @Expose
    private String pROMOWEEKLYMEMBERDEALS;
    @SerializedName("PROMO_NEW_AT_SEARS")
    @Expose
    private String pROMONEWATSEARS;
    /**
     * PROMO_REAL_DEALS_OUTDOOR_LIVING and PROMO_REAL_DEALS_OUTDOOR_NOW_LIVING are two fields. A
     * JSON object may fill either one, both, or neither.
     */
    @SerializedName("PROMO_REAL_DEALS_OUTDOOR_LIVING")
    @Expose
    private String pROMOREALDEALSOUTDOORLIVING;
    @SerializedName("PROMO_TOOLS_SPECIAL_DEALS")
    @Expose
    private String pROMOTOOLSSPECIALDEALS;
    @SerializedName("PROMO_TOOLS_GIFTS")
    @Expose
    private String pROMOTOOLSGIFTS;
    @SerializedName("PROMO_REAL_DEALS_CLOTHING")
    @Expose
    private String pROMOREALDEALSCLOTHING;
    /**
     * PROMO_OVERSTOCK is separate from PROMO_MATTRESS_OVERSTOCK and PROMO_OVERSTOCK_RECLINERS. It
     * is not filled from them.
     */
    @SerializedName("PROMO_OVERSTOCK")
    @Expose
    private String pROMOOVERSTOCK;
    @SerializedName("PROMO_REAL_DEALS_FITNESS")
    @Expose
    private String pROMOREALDEALSFITNESS;
    @SerializedName("PROMO_DEALS_SPLASH_SEARS")
    @Expose
    private String pROMODEALSSPLASHSEARS;
    @SerializedName("PROMO_CHRISTMAS_TREE_SEARS")
    @Expose
    private String pROMOCHRISTMASTREESEARS;
    /**
     * Several toy keys live apart from one another: PROMO_SUMMER_TOYS, PROMO_SEASONAL_TOYS,
     * PROMO_TOYS_BOPIS, PROMO_TOYS, PROMO_SEARS_TOYS_CLEARANCE and PROMO_SEARS_HOT_TOYS.
     */
    @SerializedName("PROMO_SEASONAL_TOYS")
    @Expose
    private String pROMOSEASONALTOYS;
    @SerializedName("PROMO_TOYS_BOPIS")
    @Expose
    private String pROMOTOYSBOPIS;
    @SerializedName("PROMO_CHRISTMAS_DEALS")
    @Expose
    private String pROMOCHRISTMASDEALS;
    @SerializedName("PROMO_MARKETPLACE_REAL_DEALS")
    @Expose
    private String pROMOMARKETPLACEREALDEALS;
    @SerializedName("PROMO_MARKETPLACE_FURNITURE_DEALS")
    @Expose
    private String pROMOMARKETPLACEFURNITUREDEALS;
    @SerializedName("PROMO_MARKETPLACE_CLEARANCE_DEALS")
    @Expose
    private String pROMOMARKETPLACECLEARANCEDEALS;
    @SerializedName("PROMO_REAL_DEALS_SHOES")
    @Expose
    private String pROMOREALDEALSSHOES;
    /**
     * PROMO_TOYS is the bare toy key. Because matching is on the whole string, it is not filled by
     * any of the longer keys that contain TOYS.
     */
    @SerializedName("PROMO_TOYS")
    @Expose
    private String pROMOTOYS;
    @SerializedName("PROMO_PRE_ORDER")
    @Expose
    private String pROMOPREORDER;
    @SerializedName("PROMO_REAL_DEALS_BABY")
    @Expose
    private String pROMOREALDEALSBABY;
    @SerializedName("PROMO_AUTOMOTIVE")
    @Expose
    private String pROMOAUTOMOTIVE;
    /**
     * PROMO_BLACK_FRIDAY and PROMO_SEARS_PR_BLACK_FRIDAY, declared later, are separate keys. The
     * class does not merge or prefer one over the other.
     */
    @SerializedName("PROMO_BLACK_FRIDAY")
    @Expose
    private String pROMOBLACKFRIDAY;
    /**
     * Three cyber-monday keys exist: this one, PROMO_SEARS_PR_CYBER_MONDAY and
     * PROMO_CYBER_MONDAY_DEALS. Each getter returns only its own key's value.
     */
    @SerializedName("PROMO_CYBER_MONDAY")
    @Expose
    private String pROMOCYBERMONDAY;
    /**
     * The PROMO_LG_ keys (PRESEASON, SPECIAL, DELIVERY, SEASONAL) share a prefix only in their
     * strings. No code here groups or iterates them.
     */
    @SerializedName("PROMO_LG_PRESEASON")
    @Expose
    private String pROMOLGPRESEASON;
    /**
     * PROMO_FITNESS is separate from PROMO_FITNESS_DEALS, PROMO_FITNESS_ARRIVAL,
     * PROMO_FITNESS_FREE_SHIPPING, PROMO_HEALTH_FITNESS, PROMO_REAL_DEALS_FITNESS and
     * PROMO_GIFTS_FOR_FITNESS.
     */
    @SerializedName("PROMO_FITNESS")
    @Expose
    private String pROMOFITNESS;
    @SerializedName("PROMO_LG_SPECIAL")
    @Expose
    private String pROMOLGSPECIAL;
    @SerializedName("PROMO_LG_DELIVERY")
    @Expose
    private String pROMOLGDELIVERY;
    @SerializedName("PROMO_LG_SEASONAL")
    @Expose
    private String pROMOLGSEASONAL;
    @SerializedName("PROMO_MORE_GIFTS")
    @Expose
    private String pROMOMOREGIFTS;
    @SerializedName("PROMO_OUR_FAVOURITE")
    @Expose
    private String pROMOOURFAVOURITE;
    @SerializedName("PROMO_NYC_DIAMOND_DISTRICT")
    @Expose
    private String pROMONYCDIAMONDDISTRICT;
    @SerializedName("PROMO_WORLD_CUP_SEARS")
    @Expose
    private String pROMOWORLDCUPSEARS;
    /**
     * The gift-price keys spell their amounts as words (TEN, TWENTY, FIFTY), unlike the digit
     * suffixes on the tool and lawn keys. A lookup must use these exact words.
     */
    @SerializedName("PROMO_GIFTS_UNDER_TEN")
    @Expose
    private String pROMOGIFTSUNDERTEN;
    @SerializedName("PROMO_GIFTS_UNDER_TWENTY")
    @Expose
    private String pROMOGIFTSUNDERTWENTY;
    @SerializedName("PROMO_GIFTS_UNDER_FIFTY")
    @Expose
    private String pROMOGIFTSUNDERFIFTY;
    @SerializedName("PROMO_WHATS_NEW")
    @Expose
    private String pROMOWHATSNEW;
    @SerializedName("PROMO_WHATS_COOL")
    @Expose
    private String pROMOWHATSCOOL;
    @SerializedName("PROMO_OUTDOOR_LIVING_SAVING_CENTER")
    @Expose
    private String pROMOOUTDOORLIVINGSAVINGCENTER;
    /**
     * This is the singular counterpart of PROMO_PORTABLE_POWER_TOOLS. Renaming this field or the
     * plural one is harmless, but changing either annotation string would move the value to a
     * different JSON key.
     */
    @SerializedName("PROMO_PORTABLE_POWER_TOOL")
    @Expose
    private String pROMOPORTABLEPOWERTOOL;
    @SerializedName("PROMO_GENERAL_PURPOSE_TOOLS")
    @Expose
    private String pROMOGENERALPURPOSETOOLS;
    @SerializedName("PROMO_BENCH_POWER_TOOL")
    @Expose
    private String pROMOBENCHPOWERTOOL;
    @SerializedName("PROMO_TOOLS_HOT_DEALS")
    @Expose
    private String pROMOTOOLSHOTDEALS;
    @SerializedName("PROMO_AIR_TOOLS")
    @Expose
    private String pROMOAIRTOOLS;
    /**
     * PROMO_DORM_ROOM_APPLIANCES and PROMO_DORM_ROOM_APPLIANCES_DEALS are bound separately; the
     * shorter string never matches the longer key.
     */
    @SerializedName("PROMO_DORM_ROOM_APPLIANCES")
    @Expose
    private String pROMODORMROOMAPPLIANCES;
    /**
     * The mattress keys (DEALS, OVERSTOCK, HOLIDAY_DEALS, HOLIDAY_DEALS_2, TOP_SELLERS,
     * LIMITED_TIME_EVENT, SPECIAL) are scattered through the field list. Each maps to one field.
     */
    @SerializedName("PROMO_MATTRESS_DEALS")
    @Expose
    private String pROMOMATTRESSDEALS;
    @SerializedName("PROMO_AUTO_REBATES_AND_COUPON")
    @Expose
    private String pROMOAUTOREBATESANDCOUPON;
    @SerializedName("PROMO_MATTRESS_OVERSTOCK")
    @Expose
    private String pROMOMATTRESSOVERSTOCK;
    @SerializedName("PROMO_DORM_ROOM_APPLIANCES_DEALS")
    @Expose
    private String pROMODORMROOMAPPLIANCESDEALS;
    @SerializedName("PROMO_REFRIGERATION_DEALS")
    @Expose
    private String pROMOREFRIGERATIONDEALS;
    @SerializedName("PROMO_CLOTHING_BASIC_SALE")
    @Expose
    private String pROMOCLOTHINGBASICSALE;
    @SerializedName("PROMO_AUTOMATED_HOME")
    @Expose
    private String pROMOAUTOMATEDHOME;
    @SerializedName("PROMO_IPHONE_SPECIAL")
    @Expose
    private String pROMOIPHONESPECIAL;
    @SerializedName("PROMO_SMART_ELECTRONICS")
    @Expose
    private String pROMOSMARTELECTRONICS;
    @SerializedName("PROMO_HEALTH_FITNESS")
    @Expose
    private String pROMOHEALTHFITNESS;
    @SerializedName("PROMO_CONNECTED_LIFE_AUTO")
    @Expose
    private String pROMOCONNECTEDLIFEAUTO;
    @SerializedName("PROMO_DAP_SEARS_OPEN_SKY")
    @Expose
    private String pROMODAPSEARSOPENSKY;
    @SerializedName("PROMO_DAP_OPEN_SKY_FRESH_FINDS")
    @Expose
    private String pROMODAPOPENSKYFRESHFINDS;
    /**
     * PROMO_MATTRESS_HOLIDAY_DEALS has a numbered sibling, PROMO_MATTRESS_HOLIDAY_DEALS_2, a few
     * fields below. The unnumbered key does not stand for a first in a series that the code
     * counts.
     */
    @SerializedName("PROMO_MATTRESS_HOLIDAY_DEALS")
    @Expose
    private String pROMOMATTRESSHOLIDAYDEALS;
    @SerializedName("PROMO_OVERSTOCK_RECLINERS")
    @Expose
    private String pROMOOVERSTOCKRECLINERS;
    @SerializedName("PROMO_MATTRESS_TOP_SELLERS")
    @Expose
    private String pROMOMATTRESSTOPSELLERS;
    /**
     * The _2 key is an ordinary separate field. If it is absent, its getter returns null even when
     * PROMO_MATTRESS_HOLIDAY_DEALS has a value.
     */
    @SerializedName("PROMO_MATTRESS_HOLIDAY_DEALS_2")
    @Expose
    private String pROMOMATTRESSHOLIDAYDEALS2;
    @SerializedName("PROMO_CYCLING_GEAR")
    @Expose
    private String pROMOCYCLINGGEAR;
    @SerializedName("PROMO_FITNESS_DEALS")
    @Expose
    private String pROMOFITNESSDEALS;
    @SerializedName("PROMO_FITNESS_ARRIVAL")
    @Expose
    private String pROMOFITNESSARRIVAL;
    @SerializedName("PROMO_FITNESS_FREE_SHIPPING")
    @Expose
    private String pROMOFITNESSFREESHIPPING;
    /**
     * PROMO_MARKETPLACE is the bare marketplace key. It is not a container for the
     * PROMO_MARKETPLACE_ keys, which are all flat siblings in the same JSON object.
     */
    @SerializedName("PROMO_MARKETPLACE")
    @Expose
    private String pROMOMARKETPLACE;
    @SerializedName("PROMO_BOX_SPRING_EVENT")
    @Expose
    private String pROMOBOXSPRINGEVENT;
    @SerializedName("PROMO_FRIENDS_FAMILY")
    @Expose
    private String pROMOFRIENDSFAMILY;
    @SerializedName("PROMO_CRAFTSMAN_DAY_DEAL")
    @Expose
    private String pROMOCRAFTSMANDAYDEAL;
    @SerializedName("PROMO_MATTRESS_LIMITED_TIME_EVENT")
    @Expose
    private String pROMOMATTRESSLIMITEDTIMEEVENT;
    @SerializedName("PROMO_REAL_DEAL_TOOLS")
    @Expose
    private String pROMOREALDEALTOOLS;
    @SerializedName("PROMO_MEMBER_DEALS_JEWELRY")
    @Expose
    private String pROMOMEMBERDEALSJEWELRY;
    @SerializedName("PROMO_SEARS_TOYS_CLEARANCE")
    @Expose
    private String pROMOSEARSTOYSCLEARANCE;
    @SerializedName("PROMO_HOME_SERVICES")
    @Expose
    private String pROMOHOMESERVICES;
    @SerializedName("PROMO_VIP_MEMBERS")
    @Expose
    private String pROMOVIPMEMBERS;
    @SerializedName("PROMO_SEARS_FIND_INSPIRATIONAL")
    @Expose
    private String pROMOSEARSFINDINSPIRATIONAL;
    @SerializedName("PROMO_MENS_APPAREL")
    @Expose
    private String pROMOMENSAPPAREL;
    @SerializedName("PROMO_CLOTHING_SHOES_JEWELRY")
    @Expose
    private String pROMOCLOTHINGSHOESJEWELRY;
    @SerializedName("PROMO_PET_SUPPLIES")
    @Expose
    private String pROMOPETSUPPLIES;
    @SerializedName("PROMO_TOOLS_AWESOME_DEALS")
    @Expose
    private String pROMOTOOLSAWESOMEDEALS;
    /**
     * PROMO_BACK_TO_SCHOOL and PROMO_BACK_TO_SCHOOL_UNIFORM, declared later, are separate fields
     * matched by full key.
     */
    @SerializedName("PROMO_BACK_TO_SCHOOL")
    @Expose
    private String pROMOBACKTOSCHOOL;
    @SerializedName("PROMO_MATTRESS_SPECIAL")
    @Expose
    private String pROMOMATTRESSSPECIAL;
    @SerializedName("PROMO_NEW_ARRIVAL_APPLIANCES")
    @Expose
    private String pROMONEWARRIVALAPPLIANCES;
    @SerializedName("PROMO_REAL_DEALS_OUTDOOR_NOW_LIVING")
    @Expose
    private String pROMOREALDEALSOUTDOORNOWLIVING;
    @SerializedName("PROMO_REAL_DEALS_BACK_TO_CAMPUS")
    @Expose
    private String pROMOREALDEALSBACKTOCAMPUS;
    @SerializedName("PROMO_TOOLS_STORAGE")
    @Expose
    private String pROMOTOOLSSTORAGE;
    @SerializedName("PROMO_STORM_READINESS_RECOVERY")
    @Expose
    private String pROMOSTORMREADINESSRECOVERY;
    /**
     * There are three lawn-garden keys with suffixes 25, 20 and 5. Like the other numbered keys,
     * the suffix is only text in the key.
     */
    @SerializedName("PROMO_LAWN_GARDEN_25")
    @Expose
    private String pROMOLAWNGARDEN25;
    @SerializedName("PROMO_LAWN_GARDEN_20")
    @Expose
    private String pROMOLAWNGARDEN20;
    @SerializedName("PROMO_LAWN_GARDEN_5")
    @Expose
    private String pROMOLAWNGARDEN5;
    @SerializedName("PROMO_HOT_APPLIANCE_DEALS")
    @Expose
    private String pROMOHOTAPPLIANCEDEALS;
    @SerializedName("PROMO_CLOTHING_DEALS")
    @Expose
    private String pROMOCLOTHINGDEALS;
    @SerializedName("PROMO_ELECTRONICS_SPECIALS")
    @Expose
    private String pROMOELECTRONICSSPECIALS;
    @SerializedName("PROMO_MARKETPLACE_AUTO_DEALS")
    @Expose
    private String pROMOMARKETPLACEAUTODEALS;
    @SerializedName("PROMO_MKP_ELECTRONIC_DEALS")
    @Expose
    private String pROMOMKPELECTRONICDEALS;
    @SerializedName("PROMO_DISHWASHER_DEALS")
    @Expose
    private String pROMODISHWASHERDEALS;
    @SerializedName("PROMO_APPLIANCES_COOKING_DEALS")
    @Expose
    private String pROMOAPPLIANCESCOOKINGDEALS;
    @SerializedName("PROMO_APPLIANCES_VACUUMS_DEALS")
    @Expose
    private String pROMOAPPLIANCESVACUUMSDEALS;
    /**
     * Two LAWN_AND_GARDEN keys use AND, unlike PROMO_LAWN_GARDEN_25 and PROMO_LAWN_GARDEN_GIFTS.
     * The spelling with and without AND selects different fields.
     */
    @SerializedName("PROMO_LAWN_AND_GARDEN_MARKETPLACE_DEALS")
    @Expose
    private String pROMOLAWNANDGARDENMARKETPLACEDEALS;
    @SerializedName("PROMO_ULTIMATE_FOOTBALL_EXPERIENCE_DEALS")
    @Expose
    private String pROMOULTIMATEFOOTBALLEXPERIENCEDEALS;
    @SerializedName("PROMO_SEARS_BUNDLE_EXPERIENCE")
    @Expose
    private String pROMOSEARSBUNDLEEXPERIENCE;
    @SerializedName("PROMO_LAWN_AND_GARDEN_SEASONAL_DEALS")
    @Expose
    private String pROMOLAWNANDGARDENSEASONALDEALS;
    @SerializedName("PROMO_TOOLS_WET_DRY_VACS")
    @Expose
    private String pROMOTOOLSWETDRYVACS;
    @SerializedName("PROMO_SMALL_SPACE_APPLIANCES")
    @Expose
    private String pROMOSMALLSPACEAPPLIANCES;
    @SerializedName("PROMO_TOOLS_MECH_GIFTS")
    @Expose
    private String pROMOTOOLSMECHGIFTS;
    @SerializedName("PROMO_TOOLS_GARAGE_TOP")
    @Expose
    private String pROMOTOOLSGARAGETOP;
    @SerializedName("PROMO_CLOTHING_INSANE_DEALS")
    @Expose
    private String pROMOCLOTHINGINSANEDEALS;
    @SerializedName("PROMO_TOOLS_TOP_RATED")
    @Expose
    private String pROMOTOOLSTOPRATED;
    @SerializedName("PROMO_MUSIC_AND_MOVIES")
    @Expose
    private String pROMOMUSICANDMOVIES;
    /**
     * PROMO_AUTO_RULES_OF_THE_ROAD has no suffix. Six more keys follow with suffixes _2 through
     * _7, so the series has seven keys and none ends in _1.
     */
    @SerializedName("PROMO_AUTO_RULES_OF_THE_ROAD")
    @Expose
    private String pROMOAUTORULESOFTHEROAD;
    @SerializedName("PROMO_AUTO_RULES_OF_THE_ROAD_2")
    @Expose
    private String pROMOAUTORULESOFTHEROAD2;
    @SerializedName("PROMO_AUTO_RULES_OF_THE_ROAD_3")
    @Expose
    private String pROMOAUTORULESOFTHEROAD3;
    @SerializedName("PROMO_AUTO_RULES_OF_THE_ROAD_4")
    @Expose
    private String pROMOAUTORULESOFTHEROAD4;
    @SerializedName("PROMO_AUTO_RULES_OF_THE_ROAD_5")
    @Expose
    private String pROMOAUTORULESOFTHEROAD5;
    @SerializedName("PROMO_AUTO_RULES_OF_THE_ROAD_6")
    @Expose
    private String pROMOAUTORULESOFTHEROAD6;
    @SerializedName("PROMO_AUTO_RULES_OF_THE_ROAD_7")
    @Expose
    private String pROMOAUTORULESOFTHEROAD7;
    /**
     * PROMO_SYW_ELITE is used exactly as it stands in the key string.
     */
    @SerializedName("PROMO_SYW_ELITE")
    @Expose
    private String pROMOSYWELITE;
    @SerializedName("PROMO_TOOLS_BOLT_ON")
    @Expose
    private String pROMOTOOLSBOLTON;
    /**
     * PROMO_MARKETPLACE_GIFTS, PROMO_MARKETPLACE_GIFTS_RECIPIENTS and
     * PROMO_SEARS_MARKETPLACE_GIFTS are three separate keys that happen to share words.
     */
    @SerializedName("PROMO_MARKETPLACE_GIFTS")
    @Expose
    private String pROMOMARKETPLACEGIFTS;
    @SerializedName("PROMO_MARKETPLACE_GIFTS_RECIPIENTS")
    @Expose
    private String pROMOMARKETPLACEGIFTSRECIPIENTS;
    @SerializedName("PROMO_SEARS_PR_BLACK_FRIDAY")
    @Expose
    private String pROMOSEARSPRBLACKFRIDAY;
    @SerializedName("PROMO_SEARS_PR_CYBER_MONDAY")
    @Expose
    private String pROMOSEARSPRCYBERMONDAY;
    @SerializedName("PROMO_DISNEY_FROZEN_SHOP")
    @Expose
    private String pROMODISNEYFROZENSHOP;
    @SerializedName("PROMO_CONSUMER_ELECTRONICS")
    @Expose
    private String pROMOCONSUMERELECTRONICS;
    @SerializedName("PROMO_MENS_SUIT")
    @Expose
    private String pROMOMENSSUIT;
    @SerializedName("PROMO_JEWELRY_TRUE_GOLD")
    @Expose
    private String pROMOJEWELRYTRUEGOLD;
    @SerializedName("PROMO_DEALS_OF_THE_DAY")
    @Expose
    private String pROMODEALSOFTHEDAY;
    @SerializedName("PROMO_MENS_DEALS")
    @Expose
    private String pROMOMENSDEALS;
    @SerializedName("PROMO_SEARS_MARKETPLACE_GIFTS")
    @Expose
    private String pROMOSEARSMARKETPLACEGIFTS;
    @SerializedName("PROMO_BACK_TO_SCHOOL_UNIFORM")
    @Expose
    private String pROMOBACKTOSCHOOLUNIFORM;
    @SerializedName("PROMO_SEARS_ONLINE_DEALS")
    @Expose
    private String pROMOSEARSONLINEDEALS;
    @SerializedName("PROMO_CYBER_MONDAY_DEALS")
    @Expose
    private String pROMOCYBERMONDAYDEALS;
    @SerializedName("PROMO_APPAREL")
    @Expose
    private String pROMOAPPAREL;
    @SerializedName("PROMO_DEALS_STEALS")
    @Expose
    private String pROMODEALSSTEALS;
    /**
     * This MECHANIC spelling is separate from PROMO_MECHANICS_TOOLS, the first MECHANICS field
     * above.
     */
    @SerializedName("PROMO_MECHANIC_TOOLS")
    @Expose
    private String pROMOMECHANICTOOLS;
    @SerializedName("PROMO_GRAND_RESORT_COLLECTION")
    @Expose
    private String pROMOGRANDRESORTCOLLECTION;
    @SerializedName("PROMO_METAPHOR")
    @Expose
    private String pROMOMETAPHOR;
    @SerializedName("PROMO_CANNON")
    @Expose
    private String pROMOCANNON;
    @SerializedName("PROMO_COLORMATE")
    @Expose
    private String pROMOCOLORMATE;
    @SerializedName("PROMO_CRB_KIDS")
    @Expose
    private String pROMOCRBKIDS;
    @SerializedName("PROMO_FALL_CLEANUP")
    @Expose
    private String pROMOFALLCLEANUP;
    /**
     * PROMO_APPLIANCES_SYWD is taken as written and is independent of PROMO_APPLIANCES.
     */
    @SerializedName("PROMO_APPLIANCES_SYWD")
    @Expose
    private String pROMOAPPLIANCESSYWD;
    @SerializedName("PROMO_DEALS_CENTER")
    @Expose
    private String pROMODEALSCENTER;
    @SerializedName("PROMO_HOME_SEASONAL")
    @Expose
    private String pROMOHOMESEASONAL;
    @SerializedName("PROMO_TOOLS_BULK_BUYER")
    @Expose
    private String pROMOTOOLSBULKBUYER;
    @SerializedName("PROMO_TOP_TECH_GIFTS")
    @Expose
    private String pROMOTOPTECHGIFTS;
    @SerializedName("PROMO_ELECTRONICS_BONUS")
    @Expose
    private String pROMOELECTRONICSBONUS;
    @SerializedName("PROMO_KITCHEN_APPLIANCES_REBATE")
    @Expose
    private String pROMOKITCHENAPPLIANCESREBATE;
    @SerializedName("PROMO_STAR_WARS_APPAREL")
    @Expose
    private String pROMOSTARWARSAPPAREL;
    @SerializedName("PROMO_WOODWORKER_TOOLS")
    @Expose
    private String pROMOWOODWORKERTOOLS;
    @SerializedName("PROMO_COLD_GEAR_TOOLS")
    @Expose
    private String pROMOCOLDGEARTOOLS;
    @SerializedName("PROMO_FUN_TOOL_GIFTS")
    @Expose
    private String pROMOFUNTOOLGIFTS;
    @SerializedName("PROMO_JEWELRY_CLEARANCE")
    @Expose
    private String pROMOJEWELRYCLEARANCE;
    @SerializedName("PROMO_LAWN_GARDEN_GIFTS")
    @Expose
    private String pROMOLAWNGARDENGIFTS;
    @SerializedName("PROMO_GARDEN_DELIVERY")
    @Expose
    private String pROMOGARDENDELIVERY;
    @SerializedName("PROMO_FOOTBALL_CHAMPION_APPAREL")
    @Expose
    private String pROMOFOOTBALLCHAMPIONAPPAREL;
    @SerializedName("PROMO_TOP_BRANDS")
    @Expose
    private String pROMOTOPBRANDS;
    @SerializedName("PROMO_SEASONAL_INSPIRATION")
    @Expose
    private String pROMOSEASONALINSPIRATION;
    /**
     * Keys that contain brand or partner words are still plain strings to Gson. The value's
     * content is stored without checks.
     */
    @SerializedName("PROMO_WAYFAIR_TOP_ITEMS")
    @Expose
    private String pROMOWAYFAIRTOPITEMS;
    @SerializedName("PROMO_SEARS_HOT_TOYS")
    @Expose
    private String pROMOSEARSHOTTOYS;
    @SerializedName("PROMO_SEARS_PARTNERS_DEALS")
    @Expose
    private String pROMOSEARSPARTNERSDEALS;
    @SerializedName("PROMO_APPLIANCE_TOP_SELLERS")
    @Expose
    private String pROMOAPPLIANCETOPSELLERS;
    @SerializedName("PROMO_THIS_WEEKS_HOT_DEALS")
    @Expose
    private String pROMOTHISWEEKSHOTDEALS;
    @SerializedName("PROMO_SEARS_VACATION_TRIP")
    @Expose
    private String pROMOSEARSVACATIONTRIP;
    /**
     * PROMO_SEARS_REAL_DEALS is separate from the PROMO_REAL_DEALS_ category keys and from
     * PROMO_MARKETPLACE_REAL_DEALS.
     */
    @SerializedName("PROMO_SEARS_REAL_DEALS")
    @Expose
    private String pROMOSEARSREALDEALS;
    @SerializedName("PROMO_SEARS_KENMORE")
    @Expose
    private String pROMOSEARSKENMORE;
    /**
     * The PROMO_GIFTS_FOR_ keys for kids, her and him, together with PROMO_GIFTS_FOR_FITNESS at
     * the end, are independent fields.
     */
    @SerializedName("PROMO_GIFTS_FOR_KIDS")
    @Expose
    private String pROMOGIFTSFORKIDS;
    @SerializedName("PROMO_GIFTS_FOR_HER")
    @Expose
    private String pROMOGIFTSFORHER;
    @SerializedName("PROMO_GIFTS_FOR_HIM")
    @Expose
    private String pROMOGIFTSFORHIM;
    @SerializedName("PROMO_HOME_READINESS")
    @Expose
    private String pROMOHOMEREADINESS;
    @SerializedName("PROMO_GIFTS_FOR_FITNESS")
    @Expose
    private String pROMOGIFTSFORFITNESS;

    /**
     * Returns the stored reference as parsing or the last setter call left it, with no default,
     * trimming or copying by this class. Callers get null whenever PROMO_GDO_TOOLS was absent or
     * null in the parsed JSON and no setter has run since.
     */
    public String getPROMOGDOTOOLS() {
        return pROMOGDOTOOLS;
    }

    /**
     * Assigns the argument as given, so null or an empty string is stored unchanged. Gson writes
     * fields directly and never calls setters, so a check added to any setter would not apply to
     * parsed data.
     */
    public void setPROMOGDOTOOLS(String pROMOGDOTOOLS) {
        this.pROMOGDOTOOLS = pROMOGDOTOOLS;
    }

    /**
     * Every getter in this class has the same body: a direct field read, with no lazy loading and
     * no side effects. Calling them in any order, or repeatedly, gives the same result until a
     * setter changes the field.
     */
    public String getPROMOAUTOSPECIALITY() {
        return pROMOAUTOSPECIALITY;
    }

    /**
     * A setter only replaces its own field; no other field is touched. For example, setting
     * PROMOAUTOSPECIALITY leaves PROMOAUTOMOTIVE as it was.
     */
    public void setPROMOAUTOSPECIALITY(String pROMOAUTOSPECIALITY) {
        this.pROMOAUTOSPECIALITY = pROMOAUTOSPECIALITY;
    }

    public String getPROMOMECHANICSTOOLS() {
        return pROMOMECHANICSTOOLS;
    }

    public void setPROMOMECHANICSTOOLS(String pROMOMECHANICSTOOLS) {
        this.pROMOMECHANICSTOOLS = pROMOMECHANICSTOOLS;
    }

    public String getPROMOMARKETPLACETOOLS() {
        return pROMOMARKETPLACETOOLS;
    }

    public void setPROMOMARKETPLACETOOLS(String pROMOMARKETPLACETOOLS) {
        this.pROMOMARKETPLACETOOLS = pROMOMARKETPLACETOOLS;
    }

    /**
     * Reads the plural PROMO_PORTABLE_POWER_TOOLS field. getPROMOPORTABLEPOWERTOOL, further down,
     * reads the singular key, and the two getters can disagree.
     */
    public String getPROMOPORTABLEPOWERTOOLS() {
        return pROMOPORTABLEPOWERTOOLS;
    }

    public void setPROMOPORTABLEPOWERTOOLS(String pROMOPORTABLEPOWERTOOLS) {
        this.pROMOPORTABLEPOWERTOOLS = pROMOPORTABLEPOWERTOOLS;
    }

    /**
     * The getter names keep the digits, so getPROMOTOOLS100 and getPROMOTOOLS50 each read only the
     * field for their own suffix.
     */
    public String getPROMOTOOLS100() {
        return pROMOTOOLS100;
    }

    public void setPROMOTOOLS100(String pROMOTOOLS100) {
        this.pROMOTOOLS100 = pROMOTOOLS100;
    }

    public String getPROMOTOOLS50() {
        return pROMOTOOLS50;
    }

    public void setPROMOTOOLS50(String pROMOTOOLS50) {
        this.pROMOTOOLS50 = pROMOTOOLS50;
    }

    public String getPROMOTOOLSNEW() {
        return pROMOTOOLSNEW;
    }

    public void setPROMOTOOLSNEW(String pROMOTOOLSNEW) {
        this.pROMOTOOLSNEW = pROMOTOOLSNEW;
    }

    public String getPROMOTOOLSTOP() {
        return pROMOTOOLSTOP;
    }

    public void setPROMOTOOLSTOP(String pROMOTOOLSTOP) {
        this.pROMOTOOLSTOP = pROMOTOOLSTOP;
    }

    public String getPROMOGARAGETOOLS100() {
        return pROMOGARAGETOOLS100;
    }

    public void setPROMOGARAGETOOLS100(String pROMOGARAGETOOLS100) {
        this.pROMOGARAGETOOLS100 = pROMOGARAGETOOLS100;
    }

    public String getPROMOGARAGETOOLS200() {
        return pROMOGARAGETOOLS200;
    }

    public void setPROMOGARAGETOOLS200(String pROMOGARAGETOOLS200) {
        this.pROMOGARAGETOOLS200 = pROMOGARAGETOOLS200;
    }

    /**
     * getPROMONEWTOOLS reads PROMO_NEW_TOOLS. It is not an alias for getPROMOTOOLSNEW above; a
     * caller that wants either value must try both.
     */
    public String getPROMONEWTOOLS() {
        return pROMONEWTOOLS;
    }

    public void setPROMONEWTOOLS(String pROMONEWTOOLS) {
        this.pROMONEWTOOLS = pROMONEWTOOLS;
    }

    /**
     * The GIFT_TOOLS getters follow the field suffixes 100, 25, 50 and 75. Each one returns null
     * on its own when its key is absent.
     */
    public String getPROMOGIFTTOOLS100() {
        return pROMOGIFTTOOLS100;
    }

    public void setPROMOGIFTTOOLS100(String pROMOGIFTTOOLS100) {
        this.pROMOGIFTTOOLS100 = pROMOGIFTTOOLS100;
    }

    public String getPROMOGIFTTOOLS25() {
        return pROMOGIFTTOOLS25;
    }

    public void setPROMOGIFTTOOLS25(String pROMOGIFTTOOLS25) {
        this.pROMOGIFTTOOLS25 = pROMOGIFTTOOLS25;
    }

    public String getPROMOGIFTTOOLS50() {
        return pROMOGIFTTOOLS50;
    }

    public void setPROMOGIFTTOOLS50(String pROMOGIFTTOOLS50) {
        this.pROMOGIFTTOOLS50 = pROMOGIFTTOOLS50;
    }

    public String getPROMOGIFTTOOLS75() {
        return pROMOGIFTTOOLS75;
    }

    public void setPROMOGIFTTOOLS75(String pROMOGIFTTOOLS75) {
        this.pROMOGIFTTOOLS75 = pROMOGIFTTOOLS75;
    }

    /**
     * getPROMOMECHANICALTOOLS50 reads only the MECHANICAL spelling. A value sent as MECHANICS or
     * MECHANIC with a _50 suffix has no field and never reaches it.
     */
    public String getPROMOMECHANICALTOOLS50() {
        return pROMOMECHANICALTOOLS50;
    }

    public void setPROMOMECHANICALTOOLS50(String pROMOMECHANICALTOOLS50) {
        this.pROMOMECHANICALTOOLS50 = pROMOMECHANICALTOOLS50;
    }

    public String getPROMOMECHANICALTOOLSNEW() {
        return pROMOMECHANICALTOOLSNEW;
    }

    public void setPROMOMECHANICALTOOLSNEW(String pROMOMECHANICALTOOLSNEW) {
        this.pROMOMECHANICALTOOLSNEW = pROMOMECHANICALTOOLSNEW;
    }

    public String getPROMOMECHANICALTOOLSTOP() {
        return pROMOMECHANICALTOOLSTOP;
    }

    public void setPROMOMECHANICALTOOLSTOP(String pROMOMECHANICALTOOLSTOP) {
        this.pROMOMECHANICALTOOLSTOP = pROMOMECHANICALTOOLSTOP;
    }

    /**
     * Returns the field bound to the JEWELERY spelling. The getter name keeps that spelling, so a
     * search for the JEWELRY form will not find this accessor.
     */
    public String getPROMOJEWELERYTOP() {
        return pROMOJEWELERYTOP;
    }

    public void setPROMOJEWELERYTOP(String pROMOJEWELERYTOP) {
        this.pROMOJEWELERYTOP = pROMOJEWELERYTOP;
    }

    public String getPROMOGAMING() {
        return pROMOGAMING;
    }

    public void setPROMOGAMING(String pROMOGAMING) {
        this.pROMOGAMING = pROMOGAMING;
    }

    public String getPROMOGREENMONDAY() {
        return pROMOGREENMONDAY;
    }

    public void setPROMOGREENMONDAY(String pROMOGREENMONDAY) {
        this.pROMOGREENMONDAY = pROMOGREENMONDAY;
    }

    public String getPROMOAPPLIANCEREBATE() {
        return pROMOAPPLIANCEREBATE;
    }

    public void setPROMOAPPLIANCEREBATE(String pROMOAPPLIANCEREBATE) {
        this.pROMOAPPLIANCEREBATE = pROMOAPPLIANCEREBATE;
    }

    /**
     * getPROMOAPPLIANCES returns only the bare PROMO_APPLIANCES key. It does not collect or fall
     * back to the suffixed appliance keys.
     */
    public String getPROMOAPPLIANCES() {
        return pROMOAPPLIANCES;
    }

    public void setPROMOAPPLIANCES(String pROMOAPPLIANCES) {
        this.pROMOAPPLIANCES = pROMOAPPLIANCES;
    }

    public String getPROMOCRAFTSMAN() {
        return pROMOCRAFTSMAN;
    }

    public void setPROMOCRAFTSMAN(String pROMOCRAFTSMAN) {
        this.pROMOCRAFTSMAN = pROMOCRAFTSMAN;
    }

    public String getPROMOELECTRONICS() {
        return pROMOELECTRONICS;
    }

    public void setPROMOELECTRONICS(String pROMOELECTRONICS) {
        this.pROMOELECTRONICS = pROMOELECTRONICS;
    }

    /**
     * Returns PROMO_HOT_DEALS alone. The other hot-deal keys have their own getters, and this one
     * returns null even when they hold values.
     */
    public String getPROMOHOTDEALS() {
        return pROMOHOTDEALS;
    }

    public void setPROMOHOTDEALS(String pROMOHOTDEALS) {
        this.pROMOHOTDEALS = pROMOHOTDEALS;
    }

    public String getPROMOREALFORHOME() {
        return pROMOREALFORHOME;
    }

    public void setPROMOREALFORHOME(String pROMOREALFORHOME) {
        this.pROMOREALFORHOME = pROMOREALFORHOME;
    }

    public String getPROMOMEMBERFALLSALE() {
        return pROMOMEMBERFALLSALE;
    }

    public void setPROMOMEMBERFALLSALE(String pROMOMEMBERFALLSALE) {
        this.pROMOMEMBERFALLSALE = pROMOMEMBERFALLSALE;
    }

    public String getPROMOREALDEALSLAWNGARDEN() {
        return pROMOREALDEALSLAWNGARDEN;
    }

    public void setPROMOREALDEALSLAWNGARDEN(String pROMOREALDEALSLAWNGARDEN) {
        this.pROMOREALDEALSLAWNGARDEN = pROMOREALDEALSLAWNGARDEN;
    }

    public String getPROMOREALDEALSJEWELRY() {
        return pROMOREALDEALSJEWELRY;
    }

    public void setPROMOREALDEALSJEWELRY(String pROMOREALDEALSJEWELRY) {
        this.pROMOREALDEALSJEWELRY = pROMOREALDEALSJEWELRY;
    }

    public String getPROMOSUMMERTOYS() {
        return pROMOSUMMERTOYS;
    }

    public void setPROMOSUMMERTOYS(String pROMOSUMMERTOYS) {
        this.pROMOSUMMERTOYS = pROMOSUMMERTOYS;
    }

    public String getPROMOWEEKLYMEMBERDEALS() {
        return pROMOWEEKLYMEMBERDEALS;
    }

    public void setPROMOWEEKLYMEMBERDEALS(String pROMOWEEKLYMEMBERDEALS) {
        this.pROMOWEEKLYMEMBERDEALS = pROMOWEEKLYMEMBERDEALS;
    }

    public String getPROMONEWATSEARS() {
        return pROMONEWATSEARS;
    }

    public void setPROMONEWATSEARS(String pROMONEWATSEARS) {
        this.pROMONEWATSEARS = pROMONEWATSEARS;
    }

    public String getPROMOREALDEALSOUTDOORLIVING() {
        return pROMOREALDEALSOUTDOORLIVING;
    }

    public void setPROMOREALDEALSOUTDOORLIVING(String pROMOREALDEALSOUTDOORLIVING) {
        this.pROMOREALDEALSOUTDOORLIVING = pROMOREALDEALSOUTDOORLIVING;
    }

    public String getPROMOTOOLSSPECIALDEALS() {
        return pROMOTOOLSSPECIALDEALS;
    }

    public void setPROMOTOOLSSPECIALDEALS(String pROMOTOOLSSPECIALDEALS) {
        this.pROMOTOOLSSPECIALDEALS = pROMOTOOLSSPECIALDEALS;
    }

    public String getPROMOTOOLSGIFTS() {
        return pROMOTOOLSGIFTS;
    }

    public void setPROMOTOOLSGIFTS(String pROMOTOOLSGIFTS) {
        this.pROMOTOOLSGIFTS = pROMOTOOLSGIFTS;
    }

    public String getPROMOREALDEALSCLOTHING() {
        return pROMOREALDEALSCLOTHING;
    }

    public void setPROMOREALDEALSCLOTHING(String pROMOREALDEALSCLOTHING) {
        this.pROMOREALDEALSCLOTHING = pROMOREALDEALSCLOTHING;
    }

    /**
     * getPROMOOVERSTOCK ignores PROMO_MATTRESS_OVERSTOCK and PROMO_OVERSTOCK_RECLINERS. Those
     * values arrive only through their own getters.
     */
    public String getPROMOOVERSTOCK() {
        return pROMOOVERSTOCK;
    }

    public void setPROMOOVERSTOCK(String pROMOOVERSTOCK) {
        this.pROMOOVERSTOCK = pROMOOVERSTOCK;
    }

    public String getPROMOREALDEALSFITNESS() {
        return pROMOREALDEALSFITNESS;
    }

    public void setPROMOREALDEALSFITNESS(String pROMOREALDEALSFITNESS) {
        this.pROMOREALDEALSFITNESS = pROMOREALDEALSFITNESS;
    }

    public String getPROMODEALSSPLASHSEARS() {
        return pROMODEALSSPLASHSEARS;
    }

    public void setPROMODEALSSPLASHSEARS(String pROMODEALSSPLASHSEARS) {
        this.pROMODEALSSPLASHSEARS = pROMODEALSSPLASHSEARS;
    }

    public String getPROMOCHRISTMASTREESEARS() {
        return pROMOCHRISTMASTREESEARS;
    }

    public void setPROMOCHRISTMASTREESEARS(String pROMOCHRISTMASTREESEARS) {
        this.pROMOCHRISTMASTREESEARS = pROMOCHRISTMASTREESEARS;
    }

    public String getPROMOSEASONALTOYS() {
        return pROMOSEASONALTOYS;
    }

    public void setPROMOSEASONALTOYS(String pROMOSEASONALTOYS) {
        this.pROMOSEASONALTOYS = pROMOSEASONALTOYS;
    }

    public String getPROMOTOYSBOPIS() {
        return pROMOTOYSBOPIS;
    }

    public void setPROMOTOYSBOPIS(String pROMOTOYSBOPIS) {
        this.pROMOTOYSBOPIS = pROMOTOYSBOPIS;
    }

    public String getPROMOCHRISTMASDEALS() {
        return pROMOCHRISTMASDEALS;
    }

    public void setPROMOCHRISTMASDEALS(String pROMOCHRISTMASDEALS) {
        this.pROMOCHRISTMASDEALS = pROMOCHRISTMASDEALS;
    }

    public String getPROMOMARKETPLACEREALDEALS() {
        return pROMOMARKETPLACEREALDEALS;
    }

    public void setPROMOMARKETPLACEREALDEALS(String pROMOMARKETPLACEREALDEALS) {
        this.pROMOMARKETPLACEREALDEALS = pROMOMARKETPLACEREALDEALS;
    }

    public String getPROMOMARKETPLACEFURNITUREDEALS() {
        return pROMOMARKETPLACEFURNITUREDEALS;
    }

    public void setPROMOMARKETPLACEFURNITUREDEALS(String pROMOMARKETPLACEFURNITUREDEALS) {
        this.pROMOMARKETPLACEFURNITUREDEALS = pROMOMARKETPLACEFURNITUREDEALS;
    }

    public String getPROMOMARKETPLACECLEARANCEDEALS() {
        return pROMOMARKETPLACECLEARANCEDEALS;
    }

    public void setPROMOMARKETPLACECLEARANCEDEALS(String pROMOMARKETPLACECLEARANCEDEALS) {
        this.pROMOMARKETPLACECLEARANCEDEALS = pROMOMARKETPLACECLEARANCEDEALS;
    }

    public String getPROMOREALDEALSSHOES() {
        return pROMOREALDEALSSHOES;
    }

    public void setPROMOREALDEALSSHOES(String pROMOREALDEALSSHOES) {
        this.pROMOREALDEALSSHOES = pROMOREALDEALSSHOES;
    }

    /**
     * getPROMOTOYS returns the bare toy key only. For example, JSON carrying just
     * PROMO_SUMMER_TOYS leaves this getter returning null.
     */
    public String getPROMOTOYS() {
        return pROMOTOYS;
    }

    public void setPROMOTOYS(String pROMOTOYS) {
        this.pROMOTOYS = pROMOTOYS;
    }

    public String getPROMOPREORDER() {
        return pROMOPREORDER;
    }

    public void setPROMOPREORDER(String pROMOPREORDER) {
        this.pROMOPREORDER = pROMOPREORDER;
    }

    public String getPROMOREALDEALSBABY() {
        return pROMOREALDEALSBABY;
    }

    public void setPROMOREALDEALSBABY(String pROMOREALDEALSBABY) {
        this.pROMOREALDEALSBABY = pROMOREALDEALSBABY;
    }

    public String getPROMOAUTOMOTIVE() {
        return pROMOAUTOMOTIVE;
    }

    public void setPROMOAUTOMOTIVE(String pROMOAUTOMOTIVE) {
        this.pROMOAUTOMOTIVE = pROMOAUTOMOTIVE;
    }

    /**
     * Reads PROMO_BLACK_FRIDAY. getPROMOSEARSPRBLACKFRIDAY reads the other black-friday key, and
     * neither getter consults the other.
     */
    public String getPROMOBLACKFRIDAY() {
        return pROMOBLACKFRIDAY;
    }

    public void setPROMOBLACKFRIDAY(String pROMOBLACKFRIDAY) {
        this.pROMOBLACKFRIDAY = pROMOBLACKFRIDAY;
    }

    /**
     * Reads PROMO_CYBER_MONDAY only. The DEALS variant and the SEARS_PR variant need their own
     * getters.
     */
    public String getPROMOCYBERMONDAY() {
        return pROMOCYBERMONDAY;
    }

    public void setPROMOCYBERMONDAY(String pROMOCYBERMONDAY) {
        this.pROMOCYBERMONDAY = pROMOCYBERMONDAY;
    }

    /**
     * The four LG getters read their own fields. There is no shared accessor that returns them as
     * a group.
     */
    public String getPROMOLGPRESEASON() {
        return pROMOLGPRESEASON;
    }

    public void setPROMOLGPRESEASON(String pROMOLGPRESEASON) {
        this.pROMOLGPRESEASON = pROMOLGPRESEASON;
    }

    /**
     * getPROMOFITNESS reads only PROMO_FITNESS. The six other fitness-related keys are reached
     * through their own getters.
     */
    public String getPROMOFITNESS() {
        return pROMOFITNESS;
    }

    public void setPROMOFITNESS(String pROMOFITNESS) {
        this.pROMOFITNESS = pROMOFITNESS;
    }

    public String getPROMOLGSPECIAL() {
        return pROMOLGSPECIAL;
    }

    public void setPROMOLGSPECIAL(String pROMOLGSPECIAL) {
        this.pROMOLGSPECIAL = pROMOLGSPECIAL;
    }

    public String getPROMOLGDELIVERY() {
        return pROMOLGDELIVERY;
    }

    public void setPROMOLGDELIVERY(String pROMOLGDELIVERY) {
        this.pROMOLGDELIVERY = pROMOLGDELIVERY;
    }

    public String getPROMOLGSEASONAL() {
        return pROMOLGSEASONAL;
    }

    public void setPROMOLGSEASONAL(String pROMOLGSEASONAL) {
        this.pROMOLGSEASONAL = pROMOLGSEASONAL;
    }

    public String getPROMOMOREGIFTS() {
        return pROMOMOREGIFTS;
    }

    public void setPROMOMOREGIFTS(String pROMOMOREGIFTS) {
        this.pROMOMOREGIFTS = pROMOMOREGIFTS;
    }

    public String getPROMOOURFAVOURITE() {
        return pROMOOURFAVOURITE;
    }

    public void setPROMOOURFAVOURITE(String pROMOOURFAVOURITE) {
        this.pROMOOURFAVOURITE = pROMOOURFAVOURITE;
    }

    public String getPROMONYCDIAMONDDISTRICT() {
        return pROMONYCDIAMONDDISTRICT;
    }

    public void setPROMONYCDIAMONDDISTRICT(String pROMONYCDIAMONDDISTRICT) {
        this.pROMONYCDIAMONDDISTRICT = pROMONYCDIAMONDDISTRICT;
    }

    public String getPROMOWORLDCUPSEARS() {
        return pROMOWORLDCUPSEARS;
    }

    public void setPROMOWORLDCUPSEARS(String pROMOWORLDCUPSEARS) {
        this.pROMOWORLDCUPSEARS = pROMOWORLDCUPSEARS;
    }

    /**
     * The amount words in these getter names match the key strings, so getPROMOGIFTSUNDERTEN pairs
     * with PROMO_GIFTS_UNDER_TEN.
     */
    public String getPROMOGIFTSUNDERTEN() {
        return pROMOGIFTSUNDERTEN;
    }

    public void setPROMOGIFTSUNDERTEN(String pROMOGIFTSUNDERTEN) {
        this.pROMOGIFTSUNDERTEN = pROMOGIFTSUNDERTEN;
    }

    public String getPROMOGIFTSUNDERTWENTY() {
        return pROMOGIFTSUNDERTWENTY;
    }

    public void setPROMOGIFTSUNDERTWENTY(String pROMOGIFTSUNDERTWENTY) {
        this.pROMOGIFTSUNDERTWENTY = pROMOGIFTSUNDERTWENTY;
    }

    public String getPROMOGIFTSUNDERFIFTY() {
        return pROMOGIFTSUNDERFIFTY;
    }

    public void setPROMOGIFTSUNDERFIFTY(String pROMOGIFTSUNDERFIFTY) {
        this.pROMOGIFTSUNDERFIFTY = pROMOGIFTSUNDERFIFTY;
    }

    public String getPROMOWHATSNEW() {
        return pROMOWHATSNEW;
    }

    public void setPROMOWHATSNEW(String pROMOWHATSNEW) {
        this.pROMOWHATSNEW = pROMOWHATSNEW;
    }

    public String getPROMOWHATSCOOL() {
        return pROMOWHATSCOOL;
    }

    public void setPROMOWHATSCOOL(String pROMOWHATSCOOL) {
        this.pROMOWHATSCOOL = pROMOWHATSCOOL;
    }

    public String getPROMOOUTDOORLIVINGSAVINGCENTER() {
        return pROMOOUTDOORLIVINGSAVINGCENTER;
    }

    public void setPROMOOUTDOORLIVINGSAVINGCENTER(String pROMOOUTDOORLIVINGSAVINGCENTER) {
        this.pROMOOUTDOORLIVINGSAVINGCENTER = pROMOOUTDOORLIVINGSAVINGCENTER;
    }

    /**
     * Reads the singular PROMO_PORTABLE_POWER_TOOL key. Its plural counterpart is
     * getPROMOPORTABLEPOWERTOOLS near the top of the accessors.
     */
    public String getPROMOPORTABLEPOWERTOOL() {
        return pROMOPORTABLEPOWERTOOL;
    }

    public void setPROMOPORTABLEPOWERTOOL(String pROMOPORTABLEPOWERTOOL) {
        this.pROMOPORTABLEPOWERTOOL = pROMOPORTABLEPOWERTOOL;
    }

    public String getPROMOGENERALPURPOSETOOLS() {
        return pROMOGENERALPURPOSETOOLS;
    }

    public void setPROMOGENERALPURPOSETOOLS(String pROMOGENERALPURPOSETOOLS) {
        this.pROMOGENERALPURPOSETOOLS = pROMOGENERALPURPOSETOOLS;
    }

    public String getPROMOBENCHPOWERTOOL() {
        return pROMOBENCHPOWERTOOL;
    }

    public void setPROMOBENCHPOWERTOOL(String pROMOBENCHPOWERTOOL) {
        this.pROMOBENCHPOWERTOOL = pROMOBENCHPOWERTOOL;
    }

    public String getPROMOTOOLSHOTDEALS() {
        return pROMOTOOLSHOTDEALS;
    }

    public void setPROMOTOOLSHOTDEALS(String pROMOTOOLSHOTDEALS) {
        this.pROMOTOOLSHOTDEALS = pROMOTOOLSHOTDEALS;
    }

    public String getPROMOAIRTOOLS() {
        return pROMOAIRTOOLS;
    }

    public void setPROMOAIRTOOLS(String pROMOAIRTOOLS) {
        this.pROMOAIRTOOLS = pROMOAIRTOOLS;
    }

    /**
     * getPROMODORMROOMAPPLIANCES reads the shorter dorm key. getPROMODORMROOMAPPLIANCESDEALS,
     * below, reads the longer one.
     */
    public String getPROMODORMROOMAPPLIANCES() {
        return pROMODORMROOMAPPLIANCES;
    }

    public void setPROMODORMROOMAPPLIANCES(String pROMODORMROOMAPPLIANCES) {
        this.pROMODORMROOMAPPLIANCES = pROMODORMROOMAPPLIANCES;
    }

    public String getPROMOMATTRESSDEALS() {
        return pROMOMATTRESSDEALS;
    }

    public void setPROMOMATTRESSDEALS(String pROMOMATTRESSDEALS) {
        this.pROMOMATTRESSDEALS = pROMOMATTRESSDEALS;
    }

    public String getPROMOAUTOREBATESANDCOUPON() {
        return pROMOAUTOREBATESANDCOUPON;
    }

    public void setPROMOAUTOREBATESANDCOUPON(String pROMOAUTOREBATESANDCOUPON) {
        this.pROMOAUTOREBATESANDCOUPON = pROMOAUTOREBATESANDCOUPON;
    }

    public String getPROMOMATTRESSOVERSTOCK() {
        return pROMOMATTRESSOVERSTOCK;
    }

    public void setPROMOMATTRESSOVERSTOCK(String pROMOMATTRESSOVERSTOCK) {
        this.pROMOMATTRESSOVERSTOCK = pROMOMATTRESSOVERSTOCK;
    }

    public String getPROMODORMROOMAPPLIANCESDEALS() {
        return pROMODORMROOMAPPLIANCESDEALS;
    }

    public void setPROMODORMROOMAPPLIANCESDEALS(String pROMODORMROOMAPPLIANCESDEALS) {
        this.pROMODORMROOMAPPLIANCESDEALS = pROMODORMROOMAPPLIANCESDEALS;
    }

    public String getPROMOREFRIGERATIONDEALS() {
        return pROMOREFRIGERATIONDEALS;
    }

    public void setPROMOREFRIGERATIONDEALS(String pROMOREFRIGERATIONDEALS) {
        this.pROMOREFRIGERATIONDEALS = pROMOREFRIGERATIONDEALS;
    }

    public String getPROMOCLOTHINGBASICSALE() {
        return pROMOCLOTHINGBASICSALE;
    }

    public void setPROMOCLOTHINGBASICSALE(String pROMOCLOTHINGBASICSALE) {
        this.pROMOCLOTHINGBASICSALE = pROMOCLOTHINGBASICSALE;
    }

    public String getPROMOAUTOMATEDHOME() {
        return pROMOAUTOMATEDHOME;
    }

    public void setPROMOAUTOMATEDHOME(String pROMOAUTOMATEDHOME) {
        this.pROMOAUTOMATEDHOME = pROMOAUTOMATEDHOME;
    }

    public String getPROMOIPHONESPECIAL() {
        return pROMOIPHONESPECIAL;
    }

    public void setPROMOIPHONESPECIAL(String pROMOIPHONESPECIAL) {
        this.pROMOIPHONESPECIAL = pROMOIPHONESPECIAL;
    }

    public String getPROMOSMARTELECTRONICS() {
        return pROMOSMARTELECTRONICS;
    }

    public void setPROMOSMARTELECTRONICS(String pROMOSMARTELECTRONICS) {
        this.pROMOSMARTELECTRONICS = pROMOSMARTELECTRONICS;
    }

    public String getPROMOHEALTHFITNESS() {
        return pROMOHEALTHFITNESS;
    }

    public void setPROMOHEALTHFITNESS(String pROMOHEALTHFITNESS) {
        this.pROMOHEALTHFITNESS = pROMOHEALTHFITNESS;
    }

    public String getPROMOCONNECTEDLIFEAUTO() {
        return pROMOCONNECTEDLIFEAUTO;
    }

    public void setPROMOCONNECTEDLIFEAUTO(String pROMOCONNECTEDLIFEAUTO) {
        this.pROMOCONNECTEDLIFEAUTO = pROMOCONNECTEDLIFEAUTO;
    }

    public String getPROMODAPSEARSOPENSKY() {
        return pROMODAPSEARSOPENSKY;
    }

    public void setPROMODAPSEARSOPENSKY(String pROMODAPSEARSOPENSKY) {
        this.pROMODAPSEARSOPENSKY = pROMODAPSEARSOPENSKY;
    }

    public String getPROMODAPOPENSKYFRESHFINDS() {
        return pROMODAPOPENSKYFRESHFINDS;
    }

    public void setPROMODAPOPENSKYFRESHFINDS(String pROMODAPOPENSKYFRESHFINDS) {
        this.pROMODAPOPENSKYFRESHFINDS = pROMODAPOPENSKYFRESHFINDS;
    }

    /**
     * Reads the unnumbered mattress holiday key. getPROMOMATTRESSHOLIDAYDEALS2 reads the _2 key,
     * and the two can hold different values.
     */
    public String getPROMOMATTRESSHOLIDAYDEALS() {
        return pROMOMATTRESSHOLIDAYDEALS;
    }

    public void setPROMOMATTRESSHOLIDAYDEALS(String pROMOMATTRESSHOLIDAYDEALS) {
        this.pROMOMATTRESSHOLIDAYDEALS = pROMOMATTRESSHOLIDAYDEALS;
    }

    public String getPROMOOVERSTOCKRECLINERS() {
        return pROMOOVERSTOCKRECLINERS;
    }

    public void setPROMOOVERSTOCKRECLINERS(String pROMOOVERSTOCKRECLINERS) {
        this.pROMOOVERSTOCKRECLINERS = pROMOOVERSTOCKRECLINERS;
    }

    public String getPROMOMATTRESSTOPSELLERS() {
        return pROMOMATTRESSTOPSELLERS;
    }

    public void setPROMOMATTRESSTOPSELLERS(String pROMOMATTRESSTOPSELLERS) {
        this.pROMOMATTRESSTOPSELLERS = pROMOMATTRESSTOPSELLERS;
    }

    /**
     * The 2 in this getter name maps to the _2 suffix of PROMO_MATTRESS_HOLIDAY_DEALS_2. The value
     * is independent of the unnumbered key.
     */
    public String getPROMOMATTRESSHOLIDAYDEALS2() {
        return pROMOMATTRESSHOLIDAYDEALS2;
    }

    public void setPROMOMATTRESSHOLIDAYDEALS2(String pROMOMATTRESSHOLIDAYDEALS2) {
        this.pROMOMATTRESSHOLIDAYDEALS2 = pROMOMATTRESSHOLIDAYDEALS2;
    }

    public String getPROMOCYCLINGGEAR() {
        return pROMOCYCLINGGEAR;
    }

    public void setPROMOCYCLINGGEAR(String pROMOCYCLINGGEAR) {
        this.pROMOCYCLINGGEAR = pROMOCYCLINGGEAR;
    }

    public String getPROMOFITNESSDEALS() {
        return pROMOFITNESSDEALS;
    }

    public void setPROMOFITNESSDEALS(String pROMOFITNESSDEALS) {
        this.pROMOFITNESSDEALS = pROMOFITNESSDEALS;
    }

    public String getPROMOFITNESSARRIVAL() {
        return pROMOFITNESSARRIVAL;
    }

    public void setPROMOFITNESSARRIVAL(String pROMOFITNESSARRIVAL) {
        this.pROMOFITNESSARRIVAL = pROMOFITNESSARRIVAL;
    }

    public String getPROMOFITNESSFREESHIPPING() {
        return pROMOFITNESSFREESHIPPING;
    }

    public void setPROMOFITNESSFREESHIPPING(String pROMOFITNESSFREESHIPPING) {
        this.pROMOFITNESSFREESHIPPING = pROMOFITNESSFREESHIPPING;
    }

    /**
     * getPROMOMARKETPLACE returns the bare marketplace key only. Marketplace sub-keys are siblings
     * in the same JSON object, not nested under it.
     */
    public String getPROMOMARKETPLACE() {
        return pROMOMARKETPLACE;
    }

    public void setPROMOMARKETPLACE(String pROMOMARKETPLACE) {
        this.pROMOMARKETPLACE = pROMOMARKETPLACE;
    }

    public String getPROMOBOXSPRINGEVENT() {
        return pROMOBOXSPRINGEVENT;
    }

    public void setPROMOBOXSPRINGEVENT(String pROMOBOXSPRINGEVENT) {
        this.pROMOBOXSPRINGEVENT = pROMOBOXSPRINGEVENT;
    }

    public String getPROMOFRIENDSFAMILY() {
        return pROMOFRIENDSFAMILY;
    }

    public void setPROMOFRIENDSFAMILY(String pROMOFRIENDSFAMILY) {
        this.pROMOFRIENDSFAMILY = pROMOFRIENDSFAMILY;
    }

    public String getPROMOCRAFTSMANDAYDEAL() {
        return pROMOCRAFTSMANDAYDEAL;
    }

    public void setPROMOCRAFTSMANDAYDEAL(String pROMOCRAFTSMANDAYDEAL) {
        this.pROMOCRAFTSMANDAYDEAL = pROMOCRAFTSMANDAYDEAL;
    }

    public String getPROMOMATTRESSLIMITEDTIMEEVENT() {
        return pROMOMATTRESSLIMITEDTIMEEVENT;
    }

    public void setPROMOMATTRESSLIMITEDTIMEEVENT(String pROMOMATTRESSLIMITEDTIMEEVENT) {
        this.pROMOMATTRESSLIMITEDTIMEEVENT = pROMOMATTRESSLIMITEDTIMEEVENT;
    }

    /**
     * Reads PROMO_REAL_DEAL_TOOLS, with the singular DEAL. It is not part of the REAL_DEALS_
     * category group.
     */
    public String getPROMOREALDEALTOOLS() {
        return pROMOREALDEALTOOLS;
    }

    public void setPROMOREALDEALTOOLS(String pROMOREALDEALTOOLS) {
        this.pROMOREALDEALTOOLS = pROMOREALDEALTOOLS;
    }

    public String getPROMOMEMBERDEALSJEWELRY() {
        return pROMOMEMBERDEALSJEWELRY;
    }

    public void setPROMOMEMBERDEALSJEWELRY(String pROMOMEMBERDEALSJEWELRY) {
        this.pROMOMEMBERDEALSJEWELRY = pROMOMEMBERDEALSJEWELRY;
    }

    public String getPROMOSEARSTOYSCLEARANCE() {
        return pROMOSEARSTOYSCLEARANCE;
    }

    public void setPROMOSEARSTOYSCLEARANCE(String pROMOSEARSTOYSCLEARANCE) {
        this.pROMOSEARSTOYSCLEARANCE = pROMOSEARSTOYSCLEARANCE;
    }

    public String getPROMOHOMESERVICES() {
        return pROMOHOMESERVICES;
    }

    public void setPROMOHOMESERVICES(String pROMOHOMESERVICES) {
        this.pROMOHOMESERVICES = pROMOHOMESERVICES;
    }

    public String getPROMOVIPMEMBERS() {
        return pROMOVIPMEMBERS;
    }

    public void setPROMOVIPMEMBERS(String pROMOVIPMEMBERS) {
        this.pROMOVIPMEMBERS = pROMOVIPMEMBERS;
    }

    public String getPROMOSEARSFINDINSPIRATIONAL() {
        return pROMOSEARSFINDINSPIRATIONAL;
    }

    public void setPROMOSEARSFINDINSPIRATIONAL(String pROMOSEARSFINDINSPIRATIONAL) {
        this.pROMOSEARSFINDINSPIRATIONAL = pROMOSEARSFINDINSPIRATIONAL;
    }

    public String getPROMOMENSAPPAREL() {
        return pROMOMENSAPPAREL;
    }

    public void setPROMOMENSAPPAREL(String pROMOMENSAPPAREL) {
        this.pROMOMENSAPPAREL = pROMOMENSAPPAREL;
    }

    public String getPROMOCLOTHINGSHOESJEWELRY() {
        return pROMOCLOTHINGSHOESJEWELRY;
    }

    public void setPROMOCLOTHINGSHOESJEWELRY(String pROMOCLOTHINGSHOESJEWELRY) {
        this.pROMOCLOTHINGSHOESJEWELRY = pROMOCLOTHINGSHOESJEWELRY;
    }

    public String getPROMOPETSUPPLIES() {
        return pROMOPETSUPPLIES;
    }

    public void setPROMOPETSUPPLIES(String pROMOPETSUPPLIES) {
        this.pROMOPETSUPPLIES = pROMOPETSUPPLIES;
    }

    public String getPROMOTOOLSAWESOMEDEALS() {
        return pROMOTOOLSAWESOMEDEALS;
    }

    public void setPROMOTOOLSAWESOMEDEALS(String pROMOTOOLSAWESOMEDEALS) {
        this.pROMOTOOLSAWESOMEDEALS = pROMOTOOLSAWESOMEDEALS;
    }

    /**
     * Returns PROMO_BACK_TO_SCHOOL. The UNIFORM variant is read by getPROMOBACKTOSCHOOLUNIFORM.
     */
    public String getPROMOBACKTOSCHOOL() {
        return pROMOBACKTOSCHOOL;
    }

    public void setPROMOBACKTOSCHOOL(String pROMOBACKTOSCHOOL) {
        this.pROMOBACKTOSCHOOL = pROMOBACKTOSCHOOL;
    }

    public String getPROMOMATTRESSSPECIAL() {
        return pROMOMATTRESSSPECIAL;
    }

    public void setPROMOMATTRESSSPECIAL(String pROMOMATTRESSSPECIAL) {
        this.pROMOMATTRESSSPECIAL = pROMOMATTRESSSPECIAL;
    }

    public String getPROMONEWARRIVALAPPLIANCES() {
        return pROMONEWARRIVALAPPLIANCES;
    }

    public void setPROMONEWARRIVALAPPLIANCES(String pROMONEWARRIVALAPPLIANCES) {
        this.pROMONEWARRIVALAPPLIANCES = pROMONEWARRIVALAPPLIANCES;
    }

    public String getPROMOREALDEALSOUTDOORNOWLIVING() {
        return pROMOREALDEALSOUTDOORNOWLIVING;
    }

    public void setPROMOREALDEALSOUTDOORNOWLIVING(String pROMOREALDEALSOUTDOORNOWLIVING) {
        this.pROMOREALDEALSOUTDOORNOWLIVING = pROMOREALDEALSOUTDOORNOWLIVING;
    }

    public String getPROMOREALDEALSBACKTOCAMPUS() {
        return pROMOREALDEALSBACKTOCAMPUS;
    }

    public void setPROMOREALDEALSBACKTOCAMPUS(String pROMOREALDEALSBACKTOCAMPUS) {
        this.pROMOREALDEALSBACKTOCAMPUS = pROMOREALDEALSBACKTOCAMPUS;
    }

    public String getPROMOTOOLSSTORAGE() {
        return pROMOTOOLSSTORAGE;
    }

    public void setPROMOTOOLSSTORAGE(String pROMOTOOLSSTORAGE) {
        this.pROMOTOOLSSTORAGE = pROMOTOOLSSTORAGE;
    }

    public String getPROMOSTORMREADINESSRECOVERY() {
        return pROMOSTORMREADINESSRECOVERY;
    }

    public void setPROMOSTORMREADINESSRECOVERY(String pROMOSTORMREADINESSRECOVERY) {
        this.pROMOSTORMREADINESSRECOVERY = pROMOSTORMREADINESSRECOVERY;
    }

    /**
     * The lawn-garden getters for 25, 20 and 5 each return their own field. Nothing ranks or
     * orders them by number.
     */
    public String getPROMOLAWNGARDEN25() {
        return pROMOLAWNGARDEN25;
    }

    public void setPROMOLAWNGARDEN25(String pROMOLAWNGARDEN25) {
        this.pROMOLAWNGARDEN25 = pROMOLAWNGARDEN25;
    }

    public String getPROMOLAWNGARDEN20() {
        return pROMOLAWNGARDEN20;
    }

    public void setPROMOLAWNGARDEN20(String pROMOLAWNGARDEN20) {
        this.pROMOLAWNGARDEN20 = pROMOLAWNGARDEN20;
    }

    public String getPROMOLAWNGARDEN5() {
        return pROMOLAWNGARDEN5;
    }

    public void setPROMOLAWNGARDEN5(String pROMOLAWNGARDEN5) {
        this.pROMOLAWNGARDEN5 = pROMOLAWNGARDEN5;
    }

    public String getPROMOHOTAPPLIANCEDEALS() {
        return pROMOHOTAPPLIANCEDEALS;
    }

    public void setPROMOHOTAPPLIANCEDEALS(String pROMOHOTAPPLIANCEDEALS) {
        this.pROMOHOTAPPLIANCEDEALS = pROMOHOTAPPLIANCEDEALS;
    }

    public String getPROMOCLOTHINGDEALS() {
        return pROMOCLOTHINGDEALS;
    }

    public void setPROMOCLOTHINGDEALS(String pROMOCLOTHINGDEALS) {
        this.pROMOCLOTHINGDEALS = pROMOCLOTHINGDEALS;
    }

    public String getPROMOELECTRONICSSPECIALS() {
        return pROMOELECTRONICSSPECIALS;
    }

    public void setPROMOELECTRONICSSPECIALS(String pROMOELECTRONICSSPECIALS) {
        this.pROMOELECTRONICSSPECIALS = pROMOELECTRONICSSPECIALS;
    }

    public String getPROMOMARKETPLACEAUTODEALS() {
        return pROMOMARKETPLACEAUTODEALS;
    }

    public void setPROMOMARKETPLACEAUTODEALS(String pROMOMARKETPLACEAUTODEALS) {
        this.pROMOMARKETPLACEAUTODEALS = pROMOMARKETPLACEAUTODEALS;
    }

    public String getPROMOMKPELECTRONICDEALS() {
        return pROMOMKPELECTRONICDEALS;
    }

    public void setPROMOMKPELECTRONICDEALS(String pROMOMKPELECTRONICDEALS) {
        this.pROMOMKPELECTRONICDEALS = pROMOMKPELECTRONICDEALS;
    }

    public String getPROMODISHWASHERDEALS() {
        return pROMODISHWASHERDEALS;
    }

    public void setPROMODISHWASHERDEALS(String pROMODISHWASHERDEALS) {
        this.pROMODISHWASHERDEALS = pROMODISHWASHERDEALS;
    }

    public String getPROMOAPPLIANCESCOOKINGDEALS() {
        return pROMOAPPLIANCESCOOKINGDEALS;
    }

    public void setPROMOAPPLIANCESCOOKINGDEALS(String pROMOAPPLIANCESCOOKINGDEALS) {
        this.pROMOAPPLIANCESCOOKINGDEALS = pROMOAPPLIANCESCOOKINGDEALS;
    }

    public String getPROMOAPPLIANCESVACUUMSDEALS() {
        return pROMOAPPLIANCESVACUUMSDEALS;
    }

    public void setPROMOAPPLIANCESVACUUMSDEALS(String pROMOAPPLIANCESVACUUMSDEALS) {
        this.pROMOAPPLIANCESVACUUMSDEALS = pROMOAPPLIANCESVACUUMSDEALS;
    }

    /**
     * The AND in this getter name mirrors the key PROMO_LAWN_AND_GARDEN_MARKETPLACE_DEALS. It is
     * not the same field as any PROMO_LAWN_GARDEN_ key.
     */
    public String getPROMOLAWNANDGARDENMARKETPLACEDEALS() {
        return pROMOLAWNANDGARDENMARKETPLACEDEALS;
    }

    public void setPROMOLAWNANDGARDENMARKETPLACEDEALS(String pROMOLAWNANDGARDENMARKETPLACEDEALS) {
        this.pROMOLAWNANDGARDENMARKETPLACEDEALS = pROMOLAWNANDGARDENMARKETPLACEDEALS;
    }

    public String getPROMOULTIMATEFOOTBALLEXPERIENCEDEALS() {
        return pROMOULTIMATEFOOTBALLEXPERIENCEDEALS;
    }

    public void setPROMOULTIMATEFOOTBALLEXPERIENCEDEALS(String pROMOULTIMATEFOOTBALLEXPERIENCEDEALS) {
        this.pROMOULTIMATEFOOTBALLEXPERIENCEDEALS = pROMOULTIMATEFOOTBALLEXPERIENCEDEALS;
    }

    public String getPROMOSEARSBUNDLEEXPERIENCE() {
        return pROMOSEARSBUNDLEEXPERIENCE;
    }

    public void setPROMOSEARSBUNDLEEXPERIENCE(String pROMOSEARSBUNDLEEXPERIENCE) {
        this.pROMOSEARSBUNDLEEXPERIENCE = pROMOSEARSBUNDLEEXPERIENCE;
    }

    public String getPROMOLAWNANDGARDENSEASONALDEALS() {
        return pROMOLAWNANDGARDENSEASONALDEALS;
    }

    public void setPROMOLAWNANDGARDENSEASONALDEALS(String pROMOLAWNANDGARDENSEASONALDEALS) {
        this.pROMOLAWNANDGARDENSEASONALDEALS = pROMOLAWNANDGARDENSEASONALDEALS;
    }

    public String getPROMOTOOLSWETDRYVACS() {
        return pROMOTOOLSWETDRYVACS;
    }

    public void setPROMOTOOLSWETDRYVACS(String pROMOTOOLSWETDRYVACS) {
        this.pROMOTOOLSWETDRYVACS = pROMOTOOLSWETDRYVACS;
    }

    public String getPROMOSMALLSPACEAPPLIANCES() {
        return pROMOSMALLSPACEAPPLIANCES;
    }

    public void setPROMOSMALLSPACEAPPLIANCES(String pROMOSMALLSPACEAPPLIANCES) {
        this.pROMOSMALLSPACEAPPLIANCES = pROMOSMALLSPACEAPPLIANCES;
    }

    public String getPROMOTOOLSMECHGIFTS() {
        return pROMOTOOLSMECHGIFTS;
    }

    public void setPROMOTOOLSMECHGIFTS(String pROMOTOOLSMECHGIFTS) {
        this.pROMOTOOLSMECHGIFTS = pROMOTOOLSMECHGIFTS;
    }

    public String getPROMOTOOLSGARAGETOP() {
        return pROMOTOOLSGARAGETOP;
    }

    public void setPROMOTOOLSGARAGETOP(String pROMOTOOLSGARAGETOP) {
        this.pROMOTOOLSGARAGETOP = pROMOTOOLSGARAGETOP;
    }

    public String getPROMOCLOTHINGINSANEDEALS() {
        return pROMOCLOTHINGINSANEDEALS;
    }

    public void setPROMOCLOTHINGINSANEDEALS(String pROMOCLOTHINGINSANEDEALS) {
        this.pROMOCLOTHINGINSANEDEALS = pROMOCLOTHINGINSANEDEALS;
    }

    public String getPROMOTOOLSTOPRATED() {
        return pROMOTOOLSTOPRATED;
    }

    public void setPROMOTOOLSTOPRATED(String pROMOTOOLSTOPRATED) {
        this.pROMOTOOLSTOPRATED = pROMOTOOLSTOPRATED;
    }

    public String getPROMOMUSICANDMOVIES() {
        return pROMOMUSICANDMOVIES;
    }

    public void setPROMOMUSICANDMOVIES(String pROMOMUSICANDMOVIES) {
        this.pROMOMUSICANDMOVIES = pROMOMUSICANDMOVIES;
    }

    /**
     * Reads the unsuffixed PROMO_AUTO_RULES_OF_THE_ROAD key. The numbered getters 2 through 7
     * follow, and there is no 1 variant, so code that walks the series must start with this
     * getter.
     */
    public String getPROMOAUTORULESOFTHEROAD() {
        return pROMOAUTORULESOFTHEROAD;
    }

    public void setPROMOAUTORULESOFTHEROAD(String pROMOAUTORULESOFTHEROAD) {
        this.pROMOAUTORULESOFTHEROAD = pROMOAUTORULESOFTHEROAD;
    }

    public String getPROMOAUTORULESOFTHEROAD2() {
        return pROMOAUTORULESOFTHEROAD2;
    }

    public void setPROMOAUTORULESOFTHEROAD2(String pROMOAUTORULESOFTHEROAD2) {
        this.pROMOAUTORULESOFTHEROAD2 = pROMOAUTORULESOFTHEROAD2;
    }

    public String getPROMOAUTORULESOFTHEROAD3() {
        return pROMOAUTORULESOFTHEROAD3;
    }

    public void setPROMOAUTORULESOFTHEROAD3(String pROMOAUTORULESOFTHEROAD3) {
        this.pROMOAUTORULESOFTHEROAD3 = pROMOAUTORULESOFTHEROAD3;
    }

    public String getPROMOAUTORULESOFTHEROAD4() {
        return pROMOAUTORULESOFTHEROAD4;
    }

    public void setPROMOAUTORULESOFTHEROAD4(String pROMOAUTORULESOFTHEROAD4) {
        this.pROMOAUTORULESOFTHEROAD4 = pROMOAUTORULESOFTHEROAD4;
    }

    public String getPROMOAUTORULESOFTHEROAD5() {
        return pROMOAUTORULESOFTHEROAD5;
    }

    public void setPROMOAUTORULESOFTHEROAD5(String pROMOAUTORULESOFTHEROAD5) {
        this.pROMOAUTORULESOFTHEROAD5 = pROMOAUTORULESOFTHEROAD5;
    }

    public String getPROMOAUTORULESOFTHEROAD6() {
        return pROMOAUTORULESOFTHEROAD6;
    }

    public void setPROMOAUTORULESOFTHEROAD6(String pROMOAUTORULESOFTHEROAD6) {
        this.pROMOAUTORULESOFTHEROAD6 = pROMOAUTORULESOFTHEROAD6;
    }

    /**
     * getPROMOAUTORULESOFTHEROAD7 is the last of the seven rules-of-the-road getters. Adding an 8
     * needs both a new field and a new accessor pair.
     */
    public String getPROMOAUTORULESOFTHEROAD7() {
        return pROMOAUTORULESOFTHEROAD7;
    }

    public void setPROMOAUTORULESOFTHEROAD7(String pROMOAUTORULESOFTHEROAD7) {
        this.pROMOAUTORULESOFTHEROAD7 = pROMOAUTORULESOFTHEROAD7;
    }

    public String getPROMOSYWELITE() {
        return pROMOSYWELITE;
    }

    public void setPROMOSYWELITE(String pROMOSYWELITE) {
        this.pROMOSYWELITE = pROMOSYWELITE;
    }

    public String getPROMOTOOLSBOLTON() {
        return pROMOTOOLSBOLTON;
    }

    public void setPROMOTOOLSBOLTON(String pROMOTOOLSBOLTON) {
        this.pROMOTOOLSBOLTON = pROMOTOOLSBOLTON;
    }

    /**
     * Three marketplace-gift getters exist: this one, the RECIPIENTS variant and
     * getPROMOSEARSMARKETPLACEGIFTS. Each reads a separate key.
     */
    public String getPROMOMARKETPLACEGIFTS() {
        return pROMOMARKETPLACEGIFTS;
    }

    public void setPROMOMARKETPLACEGIFTS(String pROMOMARKETPLACEGIFTS) {
        this.pROMOMARKETPLACEGIFTS = pROMOMARKETPLACEGIFTS;
    }

    public String getPROMOMARKETPLACEGIFTSRECIPIENTS() {
        return pROMOMARKETPLACEGIFTSRECIPIENTS;
    }

    public void setPROMOMARKETPLACEGIFTSRECIPIENTS(String pROMOMARKETPLACEGIFTSRECIPIENTS) {
        this.pROMOMARKETPLACEGIFTSRECIPIENTS = pROMOMARKETPLACEGIFTSRECIPIENTS;
    }

    public String getPROMOSEARSPRBLACKFRIDAY() {
        return pROMOSEARSPRBLACKFRIDAY;
    }

    public void setPROMOSEARSPRBLACKFRIDAY(String pROMOSEARSPRBLACKFRIDAY) {
        this.pROMOSEARSPRBLACKFRIDAY = pROMOSEARSPRBLACKFRIDAY;
    }

    public String getPROMOSEARSPRCYBERMONDAY() {
        return pROMOSEARSPRCYBERMONDAY;
    }

    public void setPROMOSEARSPRCYBERMONDAY(String pROMOSEARSPRCYBERMONDAY) {
        this.pROMOSEARSPRCYBERMONDAY = pROMOSEARSPRCYBERMONDAY;
    }

    public String getPROMODISNEYFROZENSHOP() {
        return pROMODISNEYFROZENSHOP;
    }

    public void setPROMODISNEYFROZENSHOP(String pROMODISNEYFROZENSHOP) {
        this.pROMODISNEYFROZENSHOP = pROMODISNEYFROZENSHOP;
    }

    public String getPROMOCONSUMERELECTRONICS() {
        return pROMOCONSUMERELECTRONICS;
    }

    public void setPROMOCONSUMERELECTRONICS(String pROMOCONSUMERELECTRONICS) {
        this.pROMOCONSUMERELECTRONICS = pROMOCONSUMERELECTRONICS;
    }

    public String getPROMOMENSSUIT() {
        return pROMOMENSSUIT;
    }

    public void setPROMOMENSSUIT(String pROMOMENSSUIT) {
        this.pROMOMENSSUIT = pROMOMENSSUIT;
    }

    public String getPROMOJEWELRYTRUEGOLD() {
        return pROMOJEWELRYTRUEGOLD;
    }

    public void setPROMOJEWELRYTRUEGOLD(String pROMOJEWELRYTRUEGOLD) {
        this.pROMOJEWELRYTRUEGOLD = pROMOJEWELRYTRUEGOLD;
    }

    public String getPROMODEALSOFTHEDAY() {
        return pROMODEALSOFTHEDAY;
    }

    public void setPROMODEALSOFTHEDAY(String pROMODEALSOFTHEDAY) {
        this.pROMODEALSOFTHEDAY = pROMODEALSOFTHEDAY;
    }

    public String getPROMOMENSDEALS() {
        return pROMOMENSDEALS;
    }

    public void setPROMOMENSDEALS(String pROMOMENSDEALS) {
        this.pROMOMENSDEALS = pROMOMENSDEALS;
    }

    public String getPROMOSEARSMARKETPLACEGIFTS() {
        return pROMOSEARSMARKETPLACEGIFTS;
    }

    public void setPROMOSEARSMARKETPLACEGIFTS(String pROMOSEARSMARKETPLACEGIFTS) {
        this.pROMOSEARSMARKETPLACEGIFTS = pROMOSEARSMARKETPLACEGIFTS;
    }

    public String getPROMOBACKTOSCHOOLUNIFORM() {
        return pROMOBACKTOSCHOOLUNIFORM;
    }

    public void setPROMOBACKTOSCHOOLUNIFORM(String pROMOBACKTOSCHOOLUNIFORM) {
        this.pROMOBACKTOSCHOOLUNIFORM = pROMOBACKTOSCHOOLUNIFORM;
    }

    public String getPROMOSEARSONLINEDEALS() {
        return pROMOSEARSONLINEDEALS;
    }

    public void setPROMOSEARSONLINEDEALS(String pROMOSEARSONLINEDEALS) {
        this.pROMOSEARSONLINEDEALS = pROMOSEARSONLINEDEALS;
    }

    public String getPROMOCYBERMONDAYDEALS() {
        return pROMOCYBERMONDAYDEALS;
    }

    public void setPROMOCYBERMONDAYDEALS(String pROMOCYBERMONDAYDEALS) {
        this.pROMOCYBERMONDAYDEALS = pROMOCYBERMONDAYDEALS;
    }

    public String getPROMOAPPAREL() {
        return pROMOAPPAREL;
    }

    public void setPROMOAPPAREL(String pROMOAPPAREL) {
        this.pROMOAPPAREL = pROMOAPPAREL;
    }

    public String getPROMODEALSSTEALS() {
        return pROMODEALSSTEALS;
    }

    public void setPROMODEALSSTEALS(String pROMODEALSSTEALS) {
        this.pROMODEALSSTEALS = pROMODEALSSTEALS;
    }

    /**
     * Reads the MECHANIC spelling, which is separate from getPROMOMECHANICSTOOLS and the
     * MECHANICAL getters.
     */
    public String getPROMOMECHANICTOOLS() {
        return pROMOMECHANICTOOLS;
    }

    public void setPROMOMECHANICTOOLS(String pROMOMECHANICTOOLS) {
        this.pROMOMECHANICTOOLS = pROMOMECHANICTOOLS;
    }

    public String getPROMOGRANDRESORTCOLLECTION() {
        return pROMOGRANDRESORTCOLLECTION;
    }

    public void setPROMOGRANDRESORTCOLLECTION(String pROMOGRANDRESORTCOLLECTION) {
        this.pROMOGRANDRESORTCOLLECTION = pROMOGRANDRESORTCOLLECTION;
    }

    public String getPROMOMETAPHOR() {
        return pROMOMETAPHOR;
    }

    public void setPROMOMETAPHOR(String pROMOMETAPHOR) {
        this.pROMOMETAPHOR = pROMOMETAPHOR;
    }

    public String getPROMOCANNON() {
        return pROMOCANNON;
    }

    public void setPROMOCANNON(String pROMOCANNON) {
        this.pROMOCANNON = pROMOCANNON;
    }

    public String getPROMOCOLORMATE() {
        return pROMOCOLORMATE;
    }

    public void setPROMOCOLORMATE(String pROMOCOLORMATE) {
        this.pROMOCOLORMATE = pROMOCOLORMATE;
    }

    public String getPROMOCRBKIDS() {
        return pROMOCRBKIDS;
    }

    public void setPROMOCRBKIDS(String pROMOCRBKIDS) {
        this.pROMOCRBKIDS = pROMOCRBKIDS;
    }

    public String getPROMOFALLCLEANUP() {
        return pROMOFALLCLEANUP;
    }

    public void setPROMOFALLCLEANUP(String pROMOFALLCLEANUP) {
        this.pROMOFALLCLEANUP = pROMOFALLCLEANUP;
    }

    /**
     * getPROMOAPPLIANCESSYWD returns its own suffixed key and not the bare appliance value.
     */
    public String getPROMOAPPLIANCESSYWD() {
        return pROMOAPPLIANCESSYWD;
    }

    public void setPROMOAPPLIANCESSYWD(String pROMOAPPLIANCESSYWD) {
        this.pROMOAPPLIANCESSYWD = pROMOAPPLIANCESSYWD;
    }

    public String getPROMODEALSCENTER() {
        return pROMODEALSCENTER;
    }

    public void setPROMODEALSCENTER(String pROMODEALSCENTER) {
        this.pROMODEALSCENTER = pROMODEALSCENTER;
    }

    public String getPROMOHOMESEASONAL() {
        return pROMOHOMESEASONAL;
    }

    public void setPROMOHOMESEASONAL(String pROMOHOMESEASONAL) {
        this.pROMOHOMESEASONAL = pROMOHOMESEASONAL;
    }

    public String getPROMOTOOLSBULKBUYER() {
        return pROMOTOOLSBULKBUYER;
    }

    public void setPROMOTOOLSBULKBUYER(String pROMOTOOLSBULKBUYER) {
        this.pROMOTOOLSBULKBUYER = pROMOTOOLSBULKBUYER;
    }

    public String getPROMOTOPTECHGIFTS() {
        return pROMOTOPTECHGIFTS;
    }

    public void setPROMOTOPTECHGIFTS(String pROMOTOPTECHGIFTS) {
        this.pROMOTOPTECHGIFTS = pROMOTOPTECHGIFTS;
    }

    public String getPROMOELECTRONICSBONUS() {
        return pROMOELECTRONICSBONUS;
    }

    public void setPROMOELECTRONICSBONUS(String pROMOELECTRONICSBONUS) {
        this.pROMOELECTRONICSBONUS = pROMOELECTRONICSBONUS;
    }

    public String getPROMOKITCHENAPPLIANCESREBATE() {
        return pROMOKITCHENAPPLIANCESREBATE;
    }

    public void setPROMOKITCHENAPPLIANCESREBATE(String pROMOKITCHENAPPLIANCESREBATE) {
        this.pROMOKITCHENAPPLIANCESREBATE = pROMOKITCHENAPPLIANCESREBATE;
    }

    public String getPROMOSTARWARSAPPAREL() {
        return pROMOSTARWARSAPPAREL;
    }

    public void setPROMOSTARWARSAPPAREL(String pROMOSTARWARSAPPAREL) {
        this.pROMOSTARWARSAPPAREL = pROMOSTARWARSAPPAREL;
    }

    public String getPROMOWOODWORKERTOOLS() {
        return pROMOWOODWORKERTOOLS;
    }

    public void setPROMOWOODWORKERTOOLS(String pROMOWOODWORKERTOOLS) {
        this.pROMOWOODWORKERTOOLS = pROMOWOODWORKERTOOLS;
    }

    public String getPROMOCOLDGEARTOOLS() {
        return pROMOCOLDGEARTOOLS;
    }

    public void setPROMOCOLDGEARTOOLS(String pROMOCOLDGEARTOOLS) {
        this.pROMOCOLDGEARTOOLS = pROMOCOLDGEARTOOLS;
    }

    public String getPROMOFUNTOOLGIFTS() {
        return pROMOFUNTOOLGIFTS;
    }

    public void setPROMOFUNTOOLGIFTS(String pROMOFUNTOOLGIFTS) {
        this.pROMOFUNTOOLGIFTS = pROMOFUNTOOLGIFTS;
    }

    /**
     * Reads PROMO_JEWELRY_CLEARANCE, which uses the JEWELRY spelling, unlike getPROMOJEWELERYTOP.
     */
    public String getPROMOJEWELRYCLEARANCE() {
        return pROMOJEWELRYCLEARANCE;
    }

    public void setPROMOJEWELRYCLEARANCE(String pROMOJEWELRYCLEARANCE) {
        this.pROMOJEWELRYCLEARANCE = pROMOJEWELRYCLEARANCE;
    }

    public String getPROMOLAWNGARDENGIFTS() {
        return pROMOLAWNGARDENGIFTS;
    }

    public void setPROMOLAWNGARDENGIFTS(String pROMOLAWNGARDENGIFTS) {
        this.pROMOLAWNGARDENGIFTS = pROMOLAWNGARDENGIFTS;
    }

    public String getPROMOGARDENDELIVERY() {
        return pROMOGARDENDELIVERY;
    }

    public void setPROMOGARDENDELIVERY(String pROMOGARDENDELIVERY) {
        this.pROMOGARDENDELIVERY = pROMOGARDENDELIVERY;
    }

    public String getPROMOFOOTBALLCHAMPIONAPPAREL() {
        return pROMOFOOTBALLCHAMPIONAPPAREL;
    }

    public void setPROMOFOOTBALLCHAMPIONAPPAREL(String pROMOFOOTBALLCHAMPIONAPPAREL) {
        this.pROMOFOOTBALLCHAMPIONAPPAREL = pROMOFOOTBALLCHAMPIONAPPAREL;
    }

    public String getPROMOTOPBRANDS() {
        return pROMOTOPBRANDS;
    }

    public void setPROMOTOPBRANDS(String pROMOTOPBRANDS) {
        this.pROMOTOPBRANDS = pROMOTOPBRANDS;
    }

    public String getPROMOSEASONALINSPIRATION() {
        return pROMOSEASONALINSPIRATION;
    }

    public void setPROMOSEASONALINSPIRATION(String pROMOSEASONALINSPIRATION) {
        this.pROMOSEASONALINSPIRATION = pROMOSEASONALINSPIRATION;
    }

    public String getPROMOWAYFAIRTOPITEMS() {
        return pROMOWAYFAIRTOPITEMS;
    }

    public void setPROMOWAYFAIRTOPITEMS(String pROMOWAYFAIRTOPITEMS) {
        this.pROMOWAYFAIRTOPITEMS = pROMOWAYFAIRTOPITEMS;
    }

    public String getPROMOSEARSHOTTOYS() {
        return pROMOSEARSHOTTOYS;
    }

    public void setPROMOSEARSHOTTOYS(String pROMOSEARSHOTTOYS) {
        this.pROMOSEARSHOTTOYS = pROMOSEARSHOTTOYS;
    }

    public String getPROMOSEARSPARTNERSDEALS() {
        return pROMOSEARSPARTNERSDEALS;
    }

    public void setPROMOSEARSPARTNERSDEALS(String pROMOSEARSPARTNERSDEALS) {
        this.pROMOSEARSPARTNERSDEALS = pROMOSEARSPARTNERSDEALS;
    }

    public String getPROMOAPPLIANCETOPSELLERS() {
        return pROMOAPPLIANCETOPSELLERS;
    }

    public void setPROMOAPPLIANCETOPSELLERS(String pROMOAPPLIANCETOPSELLERS) {
        this.pROMOAPPLIANCETOPSELLERS = pROMOAPPLIANCETOPSELLERS;
    }

    public String getPROMOTHISWEEKSHOTDEALS() {
        return pROMOTHISWEEKSHOTDEALS;
    }

    public void setPROMOTHISWEEKSHOTDEALS(String pROMOTHISWEEKSHOTDEALS) {
        this.pROMOTHISWEEKSHOTDEALS = pROMOTHISWEEKSHOTDEALS;
    }

    public String getPROMOSEARSVACATIONTRIP() {
        return pROMOSEARSVACATIONTRIP;
    }

    public void setPROMOSEARSVACATIONTRIP(String pROMOSEARSVACATIONTRIP) {
        this.pROMOSEARSVACATIONTRIP = pROMOSEARSVACATIONTRIP;
    }

    /**
     * getPROMOSEARSREALDEALS is independent of the REAL_DEALS_ category getters. Absent data gives
     * null here even when those getters hold values.
     */
    public String getPROMOSEARSREALDEALS() {
        return pROMOSEARSREALDEALS;
    }

    public void setPROMOSEARSREALDEALS(String pROMOSEARSREALDEALS) {
        this.pROMOSEARSREALDEALS = pROMOSEARSREALDEALS;
    }

    public String getPROMOSEARSKENMORE() {
        return pROMOSEARSKENMORE;
    }

    public void setPROMOSEARSKENMORE(String pROMOSEARSKENMORE) {
        this.pROMOSEARSKENMORE = pROMOSEARSKENMORE;
    }

    /**
     * The GIFTS_FOR getters for kids, her, him and fitness each return one field. None of them
     * combines the others.
     */
    public String getPROMOGIFTSFORKIDS() {
        return pROMOGIFTSFORKIDS;
    }

    public void setPROMOGIFTSFORKIDS(String pROMOGIFTSFORKIDS) {
        this.pROMOGIFTSFORKIDS = pROMOGIFTSFORKIDS;
    }

    public String getPROMOGIFTSFORHER() {
        return pROMOGIFTSFORHER;
    }

    public void setPROMOGIFTSFORHER(String pROMOGIFTSFORHER) {
        this.pROMOGIFTSFORHER = pROMOGIFTSFORHER;
    }

    public String getPROMOGIFTSFORHIM() {
        return pROMOGIFTSFORHIM;
    }

    public void setPROMOGIFTSFORHIM(String pROMOGIFTSFORHIM) {
        this.pROMOGIFTSFORHIM = pROMOGIFTSFORHIM;
    }

    public String getPROMOHOMEREADINESS() {
        return pROMOHOMEREADINESS;
    }

    public void setPROMOHOMEREADINESS(String pROMOHOMEREADINESS) {
        this.pROMOHOMEREADINESS = pROMOHOMEREADINESS;
    }

    /**
     * This is the last accessor pair. Like every getter here, it returns null until parsing or a
     * setter supplies PROMO_GIFTS_FOR_FITNESS.
     */
    public String getPROMOGIFTSFORFITNESS() {
        return pROMOGIFTSFORFITNESS;
    }

    /**
     * Like every setter in the class, this one returns void and does not support chaining, so
     * several fields are set one statement at a time.
     */
    public void setPROMOGIFTSFORFITNESS(String pROMOGIFTSFORFITNESS) {
        this.pROMOGIFTSFORFITNESS = pROMOGIFTSFORFITNESS;
    }

}
