package com.android.sears.corenative.modals.deals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BrivatiaFeed
{

	@SerializedName("PROMO_ELECTRONICS")
	@Expose
	private String pROMOELECTRONICS;
	@SerializedName("PROMO_HOT_DEALS")
	@Expose
	private String pROMOHOTDEALS;
	@SerializedName("PROMO_FURBY")
	@Expose
	private String pROMOFURBY;
	/**
	 * Distinct from PROMO_DEALS_SHOES, which lacks the REAL part. Neither key is a fallback for
	 * the other.
	 */
	@SerializedName("PROMO_REAL_DEALS_SHOES")
	@Expose
	private String pROMOREALDEALSSHOES;
	@SerializedName("PROMO_SESAME_STREET")
	@Expose
	private String pROMOSESAMESTREET;
	@SerializedName("PROMO_REBELLE")
	@Expose
	private String pROMOREBELLE;
	@SerializedName("PROMO_CLOUDY_WATER")
	@Expose
	private String pROMOCLOUDYWATER;
	@SerializedName("PROMO_KIDS_MISC")
	@Expose
	private String pROMOKIDSMISC;
	@SerializedName("PROMO_BRIVATIA_OUTDOOR_SAVING")
	@Expose
	private String pROMOKMARTOUTDOORSAVING;
	@SerializedName("PROMO_STEP_CHLORINE_ODOR")
	@Expose
	private String pROMOSTEPCHLORINEODOR;
	@SerializedName("PROMO_ADAM_LEVINE")
	@Expose
	private String pROMOADAMLEVINE;
	@SerializedName("PROMO_NICKI_MINAJ")
	@Expose
	private String pROMONICKIMINAJ;
	/**
	 * The underscore before the digit is part of the key. The field name drops it, but the
	 * annotation keeps it.
	 */
	@SerializedName("PROMO_STEP_4")
	@Expose
	private String pROMOSTEP4;
	@SerializedName("PROMO_FROZEN_SHOP")
	@Expose
	private String pROMOFROZENSHOP;
	@SerializedName("PROMO_STEP_BALANCE")
	@Expose
	private String pROMOSTEPBALANCE;
	@SerializedName("PROMO_TOYS_COUPONS")
	@Expose
	private String pROMOTOYSCOUPONS;
	@SerializedName("PROMO_REAL_FOR_HOME")
	@Expose
	private String pROMOREALFORHOME;
	@SerializedName("PROMO_REAL_DEALS_LAWN_GARDEN")
	@Expose
	private String pROMOREALDEALSLAWNGARDEN;
	@SerializedName("PROMO_WEEKLY_MEMBER_DEALS")
	@Expose
	private String pROMOWEEKLYMEMBERDEALS;
	@SerializedName("PROMO_REAL_DEALS_OUTDOOR_LIVING")
	@Expose
	private String pROMOREALDEALSOUTDOORLIVING;
	@SerializedName("PROMO_TOOLS_SPECIAL_DEALS")
	@Expose
	private String pROMOTOOLSSPECIALDEALS;
	/**
	 * Three spellings of the jewelry word appear among the keys: this one, PROMO_JEWELLERY_DEALS,
	 * and the PROMO_JEWELRY_ keys. Each string is its own key, and a value sent under one spelling
	 * never reaches a field declared with another.
	 */
	@SerializedName("PROMO_JEWELERY_TOP")
	@Expose
	private String pROMOJEWELERYTOP;
	@SerializedName("PROMO_OVERSTOCK")
	@Expose
	private String pROMOOVERSTOCK;
	@SerializedName("PROMO_REAL_DEALS_FITNESS")
	@Expose
	private String pROMOREALDEALSFITNESS;
	@SerializedName("PROMO_MARKETPLACE_REAL_DEALS")
	@Expose
	private String pROMOMARKETPLACEREALDEALS;
	@SerializedName("PROMO_TOYS")
	@Expose
	private String pROMOTOYS;
	@SerializedName("PROMO_PRE_ORDER")
	@Expose
	private String pROMOPREORDER;
	@SerializedName("PROMO_AUTOMOTIVE")
	@Expose
	private String pROMOAUTOMOTIVE;
	@SerializedName("PROMO_TOOLS_SMOKIN_HOT_DEALS")
	@Expose
	private String pROMOTOOLSSMOKINHOTDEALS;
	@SerializedName("PROMO_REAL_DEALS_GAMING")
	@Expose
	private String pROMOREALDEALSGAMING;
	/**
	 * Unlike most keys, this one has no underscores between its words. The Java name cannot be
	 * turned back into the key by inserting separators, so the annotation string is the only
	 * reference.
	 */
	@SerializedName("PROMO_BLUELIGHTSPECIALS")
	@Expose
	private String pROMOBLUELIGHTSPECIALS;
	/**
	 * Distinct from PROMO_BRIVATIA_TOOLS_WEEKLY_SALE further down. Gson matches whole key strings, so
	 * a payload with only one of the two leaves the other field null.
	 */
	@SerializedName("PROMO_TOOLS_WEEKLY_SALE")
	@Expose
	private String pROMOTOOLSWEEKLYSALE;
	@SerializedName("PROMO_BRIVATIA_DEALS_FLASH")
	@Expose
	private String pROMOKMARTDEALSFLASH;
	/**
	 * Distinct from PROMO_BRIVATIA_PR_BLACK_FRIDAY, and each key fills only its own field.
	 */
	@SerializedName("PROMO_BLACK_FRIDAY")
	@Expose
	private String pROMOBLACKFRIDAY;
	@SerializedName("PROMO_SOPHIA")
	@Expose
	private String pROMOSOPHIA;
	@SerializedName("PROMO_MAX_STEEL")
	@Expose
	private String pROMOMAXSTEEL;
	/**
	 * PROMO_TOOLS_10, _20, _30 and _50 are four separate keys with no 40 among them. The digits
	 * are literal key text, and nothing in this class computes or compares them as numbers.
	 */
	@SerializedName("PROMO_TOOLS_10")
	@Expose
	private String pROMOTOOLS10;
	@SerializedName("PROMO_TOOLS_20")
	@Expose
	private String pROMOTOOLS20;
	@SerializedName("PROMO_TOOLS_30")
	@Expose
	private String pROMOTOOLS30;
	/**
	 * Distinct from PROMO_BRIVATIA_GREEN_MONDAY. Having both fields set, one, or neither is up to the
	 * payload.
	 */
	@SerializedName("PROMO_GREEN_MONDAY")
	@Expose
	private String pROMOGREENMONDAY;
	@SerializedName("PROMO_TOOLS_50")
	@Expose
	private String pROMOTOOLS50;
	@SerializedName("PROMO_SEASONAL_HOME")
	@Expose
	private String pROMOSEASONALHOME;
	@SerializedName("PROMO_SEMI_ANNUAL_FURNITURE")
	@Expose
	private String pROMOSEMIANNUALFURNITURE;
	@SerializedName("PROMO_TOYS_GAMES")
	@Expose
	private String pROMOTOYSGAMES;
	/**
	 * Distinct from PROMO_BRIVATIA_PR_CYBER_MONDAY.
	 */
	@SerializedName("PROMO_CYBER_MONDAY")
	@Expose
	private String pROMOCYBERMONDAY;
	/**
	 * Distinct from PROMO_TODAYS_DEAL and PROMO_TODAYS_FITNESS_DEAL, and each key fills only its
	 * own field.
	 */
	@SerializedName("PROMO_DEAL_OF_THE_DAY")
	@Expose
	private String pROMODEALOFTHEDAY;
	@SerializedName("PROMO_BRIVATIA_CRAFTSMAN_CLUB")
	@Expose
	private String pROMOKMARTCRAFTSMANCLUB;
	@SerializedName("PROMO_BRIVATIA_NEW_TOYS")
	@Expose
	private String pROMOKMARTNEWTOYS;
	@SerializedName("PROMO_BRIVATIA_ELECTRONIC_GIFTS")
	@Expose
	private String pROMOKMARTELECTRONICGIFTS;
	@SerializedName("PROMO_BRIVATIA_INTIMATE_DEALS")
	@Expose
	private String pROMOKMARTINTIMATEDEALS;
	/**
	 * Distinct from PROMO_EVERYDAY_GREAT_PRICE_CLOTHING, which lacks the BRIVATIA part. Both can be
	 * present in one payload.
	 */
	@SerializedName("PROMO_BRIVATIA_EVERYDAY_GREAT_PRICE_CLOTHING")
	@Expose
	private String pROMOKMARTEVERYDAYGREATPRICECLOTHING;
	@SerializedName("PROMO_BRIVATIA_EVERYDAY_GREAT_PRICE_WOMEN")
	@Expose
	private String pROMOKMARTEVERYDAYGREATPRICEWOMEN;
	@SerializedName("PROMO_BRIVATIA_APPLIANCE_HOT_DEALS")
	@Expose
	private String pROMOKMARTAPPLIANCEHOTDEALS;
	/**
	 * Distinct from PROMO_BRIVATIA_HOLIDAY_APPAREL_SHOP. The longer key does not fill this field.
	 */
	@SerializedName("PROMO_BRIVATIA_HOLIDAY_APPAREL")
	@Expose
	private String pROMOKMARTHOLIDAYAPPAREL;
	@SerializedName("PROMO_BRIVATIA_EVERYDAY_GREAT_PRICE_MEN")
	@Expose
	private String pROMOKMARTEVERYDAYGREATPRICEMEN;
	/**
	 * Counterpart of PROMO_TOOLS_WEEKLY_SALE with the BRIVATIA part added. The two keys are bound to
	 * separate fields.
	 */
	@SerializedName("PROMO_BRIVATIA_TOOLS_WEEKLY_SALE")
	@Expose
	private String pROMOKMARTTOOLSWEEKLYSALE;
	@SerializedName("PROMO_BRIVATIA_TOOLS_GIFT_SPLURGE")
	@Expose
	private String pROMOKMARTTOOLSGIFTSPLURGE;
	/**
	 * The BRIVATIA tools gift keys run 50, 30, 20, 10 here, separate from PROMO_TOOLS_10 through _50
	 * above. The two groups share no fields.
	 */
	@SerializedName("PROMO_BRIVATIA_TOOLS_GIFTS_50")
	@Expose
	private String pROMOKMARTTOOLSGIFTS50;
	@SerializedName("PROMO_BRIVATIA_TOOLS_GIFTS_30")
	@Expose
	private String pROMOKMARTTOOLSGIFTS30;
	@SerializedName("PROMO_BRIVATIA_TOOLS_GIFTS_20")
	@Expose
	private String pROMOKMARTTOOLSGIFTS20;
	@SerializedName("PROMO_BRIVATIA_TOOLS_GIFTS_10")
	@Expose
	private String pROMOKMARTTOOLSGIFTS10;
	/**
	 * Spelled differently from PROMO_JEWELERY_TOP and the PROMO_JEWELRY_ keys. Each spelling is
	 * bound independently.
	 */
	@SerializedName("PROMO_JEWELLERY_DEALS")
	@Expose
	private String pROMOJEWELLERYDEALS;
	@SerializedName("PROMO_BRIVATIA_OFFICE_SUPPLIES_SALE")
	@Expose
	private String pROMOKMARTOFFICESUPPLIESSALE;
	@SerializedName("PROMO_BRIVATIA_DAP_BUNDLES_DEALS")
	@Expose
	private String pROMOKMARTDAPBUNDLESDEALS;
	@SerializedName("PROMO_BRIVATIA_TOP_TEN_THRILLING_COSTUMES")
	@Expose
	private String pROMOKMARTTOPTENTHRILLINGCOSTUMES;
	@SerializedName("PROMO_BRIVATIA_HALLOWEEN_LEMAX_COLLECTIBLES")
	@Expose
	private String pROMOKMARTHALLOWEENLEMAXCOLLECTIBLES;
	@SerializedName("PROMO_BRIVATIA_FAB_TOYS")
	@Expose
	private String pROMOKMARTFABTOYS;
	@SerializedName("PROMO_BRIVATIA_HOT_TOYS")
	@Expose
	private String pROMOKMARTHOTTOYS;
	@SerializedName("PROMO_BRIVATIA_TOY_CATALOG")
	@Expose
	private String pROMOKMARTTOYCATALOG;
	@SerializedName("PROMO_DEALS_SPLASH_BRIVATIA")
	@Expose
	private String pROMODEALSSPLASHKMART;
	@SerializedName("PROMO_SPLURGE_GIFTS")
	@Expose
	private String pROMOSPLURGEGIFTS;
	@SerializedName("PROMO_NEW")
	@Expose
	private String pROMONEW;
	/**
	 * Separate from PROMO_REAL_DEALS_SHOES.
	 */
	@SerializedName("PROMO_DEALS_SHOES")
	@Expose
	private String pROMODEALSSHOES;
	@SerializedName("PROMO_HALLOWEEN_SPECIAL")
	@Expose
	private String pROMOHALLOWEENSPECIAL;
	/**
	 * The key is matched exactly as spelled here. It is a separate key from PROMO_CHRISTMAS_DEALS
	 * below, and neither one fills the other's field.
	 */
	@SerializedName("PROMO_CHIRSTMAS_TREE")
	@Expose
	private String pROMOCHIRSTMASTREE;
	@SerializedName("PROMO_CHRISTMAS_DEALS")
	@Expose
	private String pROMOCHRISTMASDEALS;
	@SerializedName("PROMO_SPORTING_GOODS")
	@Expose
	private String pROMOSPORTINGGOODS;
	@SerializedName("PROMO_BRIVATIA_ONLINE_WEEKLY")
	@Expose
	private String pROMOKMARTONLINEWEEKLY;
	/**
	 * KM here is literal key text, distinct from the PROMO_BRIVATIA_ keys. Replacing it would bind
	 * the field to a different payload member.
	 */
	@SerializedName("PROMO_KM_DEALS")
	@Expose
	private String pROMOKMDEALS;
	@SerializedName("PROMO_BRIVATIA_TOYS_CLEARANCE")
	@Expose
	private String pROMOKMARTTOYSCLEARANCE;
	@SerializedName("PROMO_SOLUTIONS")
	@Expose
	private String pROMOSOLUTIONS;
	@SerializedName("PROMO_LARGE_POOLS")
	@Expose
	private String pROMOLARGEPOOLS;
	@SerializedName("PROMO_SMALL_POOLS")
	@Expose
	private String pROMOSMALLPOOLS;
	@SerializedName("PROMO_SALT_POOLS")
	@Expose
	private String pROMOSALTPOOLS;
	/**
	 * The BTC part is literal key text shared with the PROMO_BTC_ keys below. Each of these keys
	 * still maps to its own field.
	 */
	@SerializedName("PROMO_FOR_HOME_BTC")
	@Expose
	private String pROMOFORHOMEBTC;
	/**
	 * Distinct from PROMO_BACK_TO_SCHOOL, which has a TO between the words. Each key fills only
	 * its own field.
	 */
	@SerializedName("PROMO_BACK_SCHOOL")
	@Expose
	private String pROMOBACKSCHOOL;
	@SerializedName("PROMO_BUNNY_EASTER")
	@Expose
	private String pROMOBUNNYEASTER;
	@SerializedName("PROMO_LAWN_GARDEN_SPECIAL")
	@Expose
	private String pROMOLAWNGARDENSPECIAL;
	@SerializedName("PROMO_SEARS_OPEN_SKY")
	@Expose
	private String pROMOSEARSOPENSKY;
	@SerializedName("PROMO_OPEN_SKY_FRESH_FINDS")
	@Expose
	private String pROMOOPENSKYFRESHFINDS;
	/**
	 * This key uses hyphens where every other key uses underscores, and Gson makes no translation
	 * between the two. The field name drops the separators, so neither the field nor its accessors
	 * show the hyphen. Only this string decides which payload member fills the field.
	 */
	@SerializedName("PROMO-DAYCARE-ESSENTIALS")
	@Expose
	private String pROMODAYCAREESSENTIALS;
	@SerializedName("PROMO_FITNESS_MARKETPLACE")
	@Expose
	private String pROMOFITNESSMARKETPLACE;
	@SerializedName("PROMO_TRANSFORMERS")
	@Expose
	private String pROMOTRANSFORMERS;
	@SerializedName("PROMO_TOOLS_DEALS")
	@Expose
	private String pROMOTOOLSDEALS;
	@SerializedName("PROMO_OPENING_CLOSING")
	@Expose
	private String pROMOOPENINGCLOSING;
	@SerializedName("PROMO_WATER_TESTING")
	@Expose
	private String pROMOWATERTESTING;
	@SerializedName("PROMO_STEP_SHOCK")
	@Expose
	private String pROMOSTEPSHOCK;
	@SerializedName("PROMO_GREEN_MUSTARD")
	@Expose
	private String pROMOGREENMUSTARD;
	@SerializedName("PROMO_CHLORINATE")
	@Expose
	private String pROMOCHLORINATE;
	@SerializedName("PROMO_REAL_DEALS_PETS")
	@Expose
	private String pROMOREALDEALSPETS;
	@SerializedName("PROMO_BABY_DEALS")
	@Expose
	private String pROMOBABYDEALS;
	@SerializedName("PROMO_TOY_PLAYCATION")
	@Expose
	private String pROMOTOYPLAYCATION;
	@SerializedName("PROMO_CLOTHING_HOT_DEALS")
	@Expose
	private String pROMOCLOTHINGHOTDEALS;
	@SerializedName("PROMO_CAMPING_AND_HIKING")
	@Expose
	private String pROMOCAMPINGANDHIKING;
	@SerializedName("PROMO_JEWELRY_MEMBER_DEALS")
	@Expose
	private String pROMOJEWELRYMEMBERDEALS;
	@SerializedName("PROMO_HEALTH_AND_WELLNESS_REAL_DEALS")
	@Expose
	private String pROMOHEALTHANDWELLNESSREALDEALS;
	@SerializedName("PROMO_FOOD_AND_GROCERY_REAL_DEALS")
	@Expose
	private String pROMOFOODANDGROCERYREALDEALS;
	/**
	 * Separate from PROMO_BRIVATIA_HOLIDAY_APPAREL.
	 */
	@SerializedName("PROMO_BRIVATIA_HOLIDAY_APPAREL_SHOP")
	@Expose
	private String pROMOKMARTHOLIDAYAPPARELSHOP;
	/**
	 * Separate from PROMO_BRIVATIA_EVERYDAY_GREAT_PRICE_CLOTHING.
	 */
	@SerializedName("PROMO_EVERYDAY_GREAT_PRICE_CLOTHING")
	@Expose
	private String pROMOEVERYDAYGREATPRICECLOTHING;
	@SerializedName("PROMO_BRIVATIA_OFFER")
	@Expose
	private String pROMOKMARTOFFER;
	/**
	 * Matched as the whole key. PROMO_TOOLS_DEALS, PROMO_TOOLS_WEEKLY_SALE and the numbered
	 * PROMO_TOOLS_ keys each have their own field.
	 */
	@SerializedName("PROMO_TOOLS")
	@Expose
	private String pROMOTOOLS;
	/**
	 * Separate from PROMO_BLACK_FRIDAY, and this pair keeps the same split as
	 * PROMO_BRIVATIA_PR_CYBER_MONDAY and PROMO_CYBER_MONDAY.
	 */
	@SerializedName("PROMO_BRIVATIA_PR_BLACK_FRIDAY")
	@Expose
	private String pROMOKMARTPRBLACKFRIDAY;
	/**
	 * Separate from PROMO_CYBER_MONDAY.
	 */
	@SerializedName("PROMO_BRIVATIA_PR_CYBER_MONDAY")
	@Expose
	private String pROMOKMARTPRCYBERMONDAY;
	/**
	 * Separate from PROMO_GREEN_MONDAY, which has no BRIVATIA part.
	 */
	@SerializedName("PROMO_BRIVATIA_GREEN_MONDAY")
	@Expose
	private String pROMOKMARTGREENMONDAY;
	@SerializedName("PROMO_BRIVATIA_TOYS_BARBIE")
	@Expose
	private String pROMOKMARTTOYSBARBIE;
	@SerializedName("PROMO_BRIVATIA_TOYS_FISHER_PRICE")
	@Expose
	private String pROMOKMARTTOYSFISHERPRICE;
	@SerializedName("PROMO_BRIVATIA_TOYS_HOT_WHEELS")
	@Expose
	private String pROMOKMARTTOYSHOTWHEELS;
	@SerializedName("PROMO_BRIVATIA_TOYS_MONSTER_HIGH")
	@Expose
	private String pROMOKMARTTOYSMONSTERHIGH;
	@SerializedName("PROMO_BACK_TO_CAMPUS")
	@Expose
	private String pROMOBACKTOCAMPUS;
	/**
	 * Separate from PROMO_BACK_SCHOOL.
	 */
	@SerializedName("PROMO_BACK_TO_SCHOOL")
	@Expose
	private String pROMOBACKTOSCHOOL;
	@SerializedName("PROMO_JEWELRY_TRUE_GOLD")
	@Expose
	private String pROMOJEWELRYTRUEGOLD;
	@SerializedName("PROMO_BRIVATIA_BMSM")
	@Expose
	private String pROMOKMARTBMSM;
	@SerializedName("PROMO_BTC_FURNITURE")
	@Expose
	private String pROMOBTCFURNITURE;
	@SerializedName("PROMO_BTC_STORAGE_ORGANIZATION")
	@Expose
	private String pROMOBTCSTORAGEORGANIZATION;
	@SerializedName("PROMO_BTC_TOP_FIVE")
	@Expose
	private String pROMOBTCTOPFIVE;
	@SerializedName("PROMO_JACLYN_SMITH_HOME")
	@Expose
	private String pROMOJACLYNSMITHHOME;
	@SerializedName("PROMO_ATTENTION_HOME")
	@Expose
	private String pROMOATTENTIONHOME;
	@SerializedName("PROMO_CANNON_HOME")
	@Expose
	private String pROMOCANNONHOME;
	@SerializedName("PROMO_ESSENTIAL_HOME")
	@Expose
	private String pROMOESSENTIALHOME;
	@SerializedName("PROMO_PIPER_KIDS_HOME")
	@Expose
	private String pROMOPIPERKIDSHOME;
	@SerializedName("PROMO_DEALS_STEALS")
	@Expose
	private String pROMODEALSSTEALS;
	@SerializedName("PROMO_APPAREL_GIFTS")
	@Expose
	private String pROMOAPPARELGIFTS;
	@SerializedName("PROMO_ELECTRONICS_SAVE")
	@Expose
	private String pROMOELECTRONICSSAVE;
	@SerializedName("PROMO_TOP_TECH_GIFTS")
	@Expose
	private String pROMOTOPTECHGIFTS;
	@SerializedName("PROMO_ELECTRONICS_LAYAWAY")
	@Expose
	private String pROMOELECTRONICSLAYAWAY;
	/**
	 * Separate from PROMO_DEAL_OF_THE_DAY and PROMO_TODAYS_FITNESS_DEAL.
	 */
	@SerializedName("PROMO_TODAYS_DEAL")
	@Expose
	private String pROMOTODAYSDEAL;
	@SerializedName("PROMO_TODAYS_FITNESS_DEAL")
	@Expose
	private String pROMOTODAYSFITNESSDEAL;
	/**
	 * The key puts a digit right after the prefix. The field name stays legal because it still
	 * begins with the letter p.
	 */
	@SerializedName("PROMO_3_DAY_SALE")
	@Expose
	private String pROMO3DAYSALE;
	@SerializedName("PROMO_JEWELRY_CLEARANCE")
	@Expose
	private String pROMOJEWELRYCLEARANCE;
	@SerializedName("PROMO_PET_SUPPLIES_NEW_ARRIVALS")
	@Expose
	private String pROMOPETSUPPLIESNEWARRIVALS;
	@SerializedName("PROMO_FOOTBALL_CHAMPION_APPAREL")
	@Expose
	private String pROMOFOOTBALLCHAMPIONAPPAREL;
	@SerializedName("PROMO_BRIVATIA_MIX_MATCH")
	@Expose
	private String pROMOKMARTMIXMATCH;
	/**
	 * Matched only as the whole string PROMO_REAL_DEALS. The many keys that begin with
	 * PROMO_REAL_DEALS_ do not fill this field, because Gson never matches by prefix.
	 */
	@SerializedName("PROMO_REAL_DEALS")
	@Expose
	private String pROMOREALDEALS;
	@SerializedName("PROMO_SWIMWEAR_SEASON")
	@Expose
	private String pROMOSWIMWEARSEASON;
	@SerializedName("PROMO_BRIVATIA_VACATION_TRIP")
	@Expose
	private String pROMOKMARTVACATIONTRIP;
	@SerializedName("PROMO_BRIVATIA_LOWERED_PRICES")
	@Expose
	private String pROMOKMARTLOWEREDPRICES;
	@SerializedName("PROMO_BRIVATIA_KENMORE")
	@Expose
	private String pROMOKMARTKENMORE;
	/**
	 * Keys must stay unique across the class. If two fields declare the same serialized name, Gson
	 * throws IllegalArgumentException when it first builds the adapter for this type, so no
	 * payload can be read at all. A new field needs a key that none of the others already uses.
	 */
	@SerializedName("PROMO_BRIVATIA_STAR_WARS")
	@Expose
	private String pROMOKMARTSTARWARS;

	/**
	 * 
	 * @return
	 *     The pROMOELECTRONICS
	 */
	public String getPROMOELECTRONICS() {
		// Returns the stored reference as is. The result is null when the payload lacked the key
		// or set it to null, and no empty-string default is substituted.
		return pROMOELECTRONICS;
	}

	/**
	 * 
	 * @param pROMOELECTRONICS
	 *     The PROMO_ELECTRONICS
	 */
	public void setPROMOELECTRONICS(String pROMOELECTRONICS) {
		// Gson reads and writes the fields directly and never calls these setters while parsing.
		// Any check or conversion added here would not apply to parsed values. When serializing, a
		// default Gson instance leaves out fields that are still null, unless the builder enables
		// serializeNulls.
		this.pROMOELECTRONICS = pROMOELECTRONICS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOHOTDEALS
	 */
	public String getPROMOHOTDEALS() {
		return pROMOHOTDEALS;
	}

	/**
	 * 
	 * @param pROMOHOTDEALS
	 *     The PROMO_HOT_DEALS
	 */
	public void setPROMOHOTDEALS(String pROMOHOTDEALS) {
		this.pROMOHOTDEALS = pROMOHOTDEALS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOFURBY
	 */
	public String getPROMOFURBY() {
		return pROMOFURBY;
	}

	/**
	 * 
	 * @param pROMOFURBY
	 *     The PROMO_FURBY
	 */
	public void setPROMOFURBY(String pROMOFURBY) {
		this.pROMOFURBY = pROMOFURBY;
	}

	/**
	 * 
	 * @return
	 *     The pROMOREALDEALSSHOES
	 */
	public String getPROMOREALDEALSSHOES() {
		return pROMOREALDEALSSHOES;
	}

	/**
	 * 
	 * @param pROMOREALDEALSSHOES
	 *     The PROMO_REAL_DEALS_SHOES
	 */
	public void setPROMOREALDEALSSHOES(String pROMOREALDEALSSHOES) {
		this.pROMOREALDEALSSHOES = pROMOREALDEALSSHOES;
	}

	/**
	 * 
	 * @return
	 *     The pROMOSESAMESTREET
	 */
	public String getPROMOSESAMESTREET() {
		return pROMOSESAMESTREET;
	}

	/**
	 * 
	 * @param pROMOSESAMESTREET
	 *     The PROMO_SESAME_STREET
	 */
	public void setPROMOSESAMESTREET(String pROMOSESAMESTREET) {
		this.pROMOSESAMESTREET = pROMOSESAMESTREET;
	}

	/**
	 * 
	 * @return
	 *     The pROMOREBELLE
	 */
	public String getPROMOREBELLE() {
		return pROMOREBELLE;
	}

	/**
	 * 
	 * @param pROMOREBELLE
	 *     The PROMO_REBELLE
	 */
	public void setPROMOREBELLE(String pROMOREBELLE) {
		this.pROMOREBELLE = pROMOREBELLE;
	}

	/**
	 * 
	 * @return
	 *     The pROMOCLOUDYWATER
	 */
	public String getPROMOCLOUDYWATER() {
		return pROMOCLOUDYWATER;
	}

	/**
	 * 
	 * @param pROMOCLOUDYWATER
	 *     The PROMO_CLOUDY_WATER
	 */
	public void setPROMOCLOUDYWATER(String pROMOCLOUDYWATER) {
		this.pROMOCLOUDYWATER = pROMOCLOUDYWATER;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKIDSMISC
	 */
	public String getPROMOKIDSMISC() {
		return pROMOKIDSMISC;
	}

	/**
	 * 
	 * @param pROMOKIDSMISC
	 *     The PROMO_KIDS_MISC
	 */
	public void setPROMOKIDSMISC(String pROMOKIDSMISC) {
		this.pROMOKIDSMISC = pROMOKIDSMISC;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTOUTDOORSAVING
	 */
	public String getPROMOKMARTOUTDOORSAVING() {
		return pROMOKMARTOUTDOORSAVING;
	}

	/**
	 * 
	 * @param pROMOKMARTOUTDOORSAVING
	 *     The PROMO_BRIVATIA_OUTDOOR_SAVING
	 */
	public void setPROMOKMARTOUTDOORSAVING(String pROMOKMARTOUTDOORSAVING) {
		this.pROMOKMARTOUTDOORSAVING = pROMOKMARTOUTDOORSAVING;
	}

	/**
	 * 
	 * @return
	 *     The pROMOSTEPCHLORINEODOR
	 */
	public String getPROMOSTEPCHLORINEODOR() {
		return pROMOSTEPCHLORINEODOR;
	}

	/**
	 * 
	 * @param pROMOSTEPCHLORINEODOR
	 *     The PROMO_STEP_CHLORINE_ODOR
	 */
	public void setPROMOSTEPCHLORINEODOR(String pROMOSTEPCHLORINEODOR) {
		this.pROMOSTEPCHLORINEODOR = pROMOSTEPCHLORINEODOR;
	}

	/**
	 * 
	 * @return
	 *     The pROMOADAMLEVINE
	 */
	public String getPROMOADAMLEVINE() {
		return pROMOADAMLEVINE;
	}

	/**
	 * 
	 * @param pROMOADAMLEVINE
	 *     The PROMO_ADAM_LEVINE
	 */
	public void setPROMOADAMLEVINE(String pROMOADAMLEVINE) {
		this.pROMOADAMLEVINE = pROMOADAMLEVINE;
	}

	/**
	 * 
	 * @return
	 *     The pROMONICKIMINAJ
	 */
	public String getPROMONICKIMINAJ() {
		return pROMONICKIMINAJ;
	}

	/**
	 * 
	 * @param pROMONICKIMINAJ
	 *     The PROMO_NICKI_MINAJ
	 */
	public void setPROMONICKIMINAJ(String pROMONICKIMINAJ) {
		this.pROMONICKIMINAJ = pROMONICKIMINAJ;
	}

	/**
	 * 
	 * @return
	 *     The pROMOSTEP4
	 */
	public String getPROMOSTEP4() {
		return pROMOSTEP4;
	}

	/**
	 * 
	 * @param pROMOSTEP4
	 *     The PROMO_STEP_4
	 */
	public void setPROMOSTEP4(String pROMOSTEP4) {
		this.pROMOSTEP4 = pROMOSTEP4;
	}

	/**
	 * 
	 * @return
	 *     The pROMOFROZENSHOP
	 */
	public String getPROMOFROZENSHOP() {
		return pROMOFROZENSHOP;
	}

	/**
	 * 
	 * @param pROMOFROZENSHOP
	 *     The PROMO_FROZEN_SHOP
	 */
	public void setPROMOFROZENSHOP(String pROMOFROZENSHOP) {
		this.pROMOFROZENSHOP = pROMOFROZENSHOP;
	}

	/**
	 * 
	 * @return
	 *     The pROMOSTEPBALANCE
	 */
	public String getPROMOSTEPBALANCE() {
		return pROMOSTEPBALANCE;
	}

	/**
	 * 
	 * @param pROMOSTEPBALANCE
	 *     The PROMO_STEP_BALANCE
	 */
	public void setPROMOSTEPBALANCE(String pROMOSTEPBALANCE) {
		this.pROMOSTEPBALANCE = pROMOSTEPBALANCE;
	}

	/**
	 * 
	 * @return
	 *     The pROMOTOYSCOUPONS
	 */
	public String getPROMOTOYSCOUPONS() {
		return pROMOTOYSCOUPONS;
	}

	/**
	 * 
	 * @param pROMOTOYSCOUPONS
	 *     The PROMO_TOYS_COUPONS
	 */
	public void setPROMOTOYSCOUPONS(String pROMOTOYSCOUPONS) {
		this.pROMOTOYSCOUPONS = pROMOTOYSCOUPONS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOREALFORHOME
	 */
	public String getPROMOREALFORHOME() {
		return pROMOREALFORHOME;
	}

	/**
	 * 
	 * @param pROMOREALFORHOME
	 *     The PROMO_REAL_FOR_HOME
	 */
	public void setPROMOREALFORHOME(String pROMOREALFORHOME) {
		this.pROMOREALFORHOME = pROMOREALFORHOME;
	}

	/**
	 * 
	 * @return
	 *     The pROMOREALDEALSLAWNGARDEN
	 */
	public String getPROMOREALDEALSLAWNGARDEN() {
		return pROMOREALDEALSLAWNGARDEN;
	}

	/**
	 * 
	 * @param pROMOREALDEALSLAWNGARDEN
	 *     The PROMO_REAL_DEALS_LAWN_GARDEN
	 */
	public void setPROMOREALDEALSLAWNGARDEN(String pROMOREALDEALSLAWNGARDEN) {
		this.pROMOREALDEALSLAWNGARDEN = pROMOREALDEALSLAWNGARDEN;
	}

	/**
	 * 
	 * @return
	 *     The pROMOWEEKLYMEMBERDEALS
	 */
	public String getPROMOWEEKLYMEMBERDEALS() {
		return pROMOWEEKLYMEMBERDEALS;
	}

	/**
	 * 
	 * @param pROMOWEEKLYMEMBERDEALS
	 *     The PROMO_WEEKLY_MEMBER_DEALS
	 */
	public void setPROMOWEEKLYMEMBERDEALS(String pROMOWEEKLYMEMBERDEALS) {
		this.pROMOWEEKLYMEMBERDEALS = pROMOWEEKLYMEMBERDEALS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOREALDEALSOUTDOORLIVING
	 */
	public String getPROMOREALDEALSOUTDOORLIVING() {
		return pROMOREALDEALSOUTDOORLIVING;
	}

	/**
	 * 
	 * @param pROMOREALDEALSOUTDOORLIVING
	 *     The PROMO_REAL_DEALS_OUTDOOR_LIVING
	 */
	public void setPROMOREALDEALSOUTDOORLIVING(String pROMOREALDEALSOUTDOORLIVING) {
		this.pROMOREALDEALSOUTDOORLIVING = pROMOREALDEALSOUTDOORLIVING;
	}

	/**
	 * 
	 * @return
	 *     The pROMOTOOLSSPECIALDEALS
	 */
	public String getPROMOTOOLSSPECIALDEALS() {
		return pROMOTOOLSSPECIALDEALS;
	}

	/**
	 * 
	 * @param pROMOTOOLSSPECIALDEALS
	 *     The PROMO_TOOLS_SPECIAL_DEALS
	 */
	public void setPROMOTOOLSSPECIALDEALS(String pROMOTOOLSSPECIALDEALS) {
		this.pROMOTOOLSSPECIALDEALS = pROMOTOOLSSPECIALDEALS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOJEWELERYTOP
	 */
	public String getPROMOJEWELERYTOP() {
		return pROMOJEWELERYTOP;
	}

	/**
	 * 
	 * @param pROMOJEWELERYTOP
	 *     The PROMO_JEWELERY_TOP
	 */
	public void setPROMOJEWELERYTOP(String pROMOJEWELERYTOP) {
		this.pROMOJEWELERYTOP = pROMOJEWELERYTOP;
	}

	/**
	 * 
	 * @return
	 *     The pROMOOVERSTOCK
	 */
	public String getPROMOOVERSTOCK() {
		return pROMOOVERSTOCK;
	}

	/**
	 * 
	 * @param pROMOOVERSTOCK
	 *     The PROMO_OVERSTOCK
	 */
	public void setPROMOOVERSTOCK(String pROMOOVERSTOCK) {
		this.pROMOOVERSTOCK = pROMOOVERSTOCK;
	}

	/**
	 * 
	 * @return
	 *     The pROMOREALDEALSFITNESS
	 */
	public String getPROMOREALDEALSFITNESS() {
		return pROMOREALDEALSFITNESS;
	}

	/**
	 * 
	 * @param pROMOREALDEALSFITNESS
	 *     The PROMO_REAL_DEALS_FITNESS
	 */
	public void setPROMOREALDEALSFITNESS(String pROMOREALDEALSFITNESS) {
		this.pROMOREALDEALSFITNESS = pROMOREALDEALSFITNESS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOMARKETPLACEREALDEALS
	 */
	public String getPROMOMARKETPLACEREALDEALS() {
		return pROMOMARKETPLACEREALDEALS;
	}

	/**
	 * 
	 * @param pROMOMARKETPLACEREALDEALS
	 *     The PROMO_MARKETPLACE_REAL_DEALS
	 */
	public void setPROMOMARKETPLACEREALDEALS(String pROMOMARKETPLACEREALDEALS) {
		this.pROMOMARKETPLACEREALDEALS = pROMOMARKETPLACEREALDEALS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOTOYS
	 */
	public String getPROMOTOYS() {
		return pROMOTOYS;
	}

	/**
	 * 
	 * @param pROMOTOYS
	 *     The PROMO_TOYS
	 */
	public void setPROMOTOYS(String pROMOTOYS) {
		this.pROMOTOYS = pROMOTOYS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOPREORDER
	 */
	public String getPROMOPREORDER() {
		return pROMOPREORDER;
	}

	/**
	 * 
	 * @param pROMOPREORDER
	 *     The PROMO_PRE_ORDER
	 */
	public void setPROMOPREORDER(String pROMOPREORDER) {
		this.pROMOPREORDER = pROMOPREORDER;
	}

	/**
	 * 
	 * @return
	 *     The pROMOAUTOMOTIVE
	 */
	public String getPROMOAUTOMOTIVE() {
		return pROMOAUTOMOTIVE;
	}

	/**
	 * 
	 * @param pROMOAUTOMOTIVE
	 *     The PROMO_AUTOMOTIVE
	 */
	public void setPROMOAUTOMOTIVE(String pROMOAUTOMOTIVE) {
		this.pROMOAUTOMOTIVE = pROMOAUTOMOTIVE;
	}

	/**
	 * 
	 * @return
	 *     The pROMOTOOLSSMOKINHOTDEALS
	 */
	public String getPROMOTOOLSSMOKINHOTDEALS() {
		return pROMOTOOLSSMOKINHOTDEALS;
	}

	/**
	 * 
	 * @param pROMOTOOLSSMOKINHOTDEALS
	 *     The PROMO_TOOLS_SMOKIN_HOT_DEALS
	 */
	public void setPROMOTOOLSSMOKINHOTDEALS(String pROMOTOOLSSMOKINHOTDEALS) {
		this.pROMOTOOLSSMOKINHOTDEALS = pROMOTOOLSSMOKINHOTDEALS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOREALDEALSGAMING
	 */
	public String getPROMOREALDEALSGAMING() {
		return pROMOREALDEALSGAMING;
	}

	/**
	 * 
	 * @param pROMOREALDEALSGAMING
	 *     The PROMO_REAL_DEALS_GAMING
	 */
	public void setPROMOREALDEALSGAMING(String pROMOREALDEALSGAMING) {
		this.pROMOREALDEALSGAMING = pROMOREALDEALSGAMING;
	}

	/**
	 * 
	 * @return
	 *     The pROMOBLUELIGHTSPECIALS
	 */
	public String getPROMOBLUELIGHTSPECIALS() {
		return pROMOBLUELIGHTSPECIALS;
	}

	/**
	 * 
	 * @param pROMOBLUELIGHTSPECIALS
	 *     The PROMO_BLUELIGHTSPECIALS
	 */
	public void setPROMOBLUELIGHTSPECIALS(String pROMOBLUELIGHTSPECIALS) {
		this.pROMOBLUELIGHTSPECIALS = pROMOBLUELIGHTSPECIALS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOTOOLSWEEKLYSALE
	 */
	public String getPROMOTOOLSWEEKLYSALE() {
		return pROMOTOOLSWEEKLYSALE;
	}

	/**
	 * 
	 * @param pROMOTOOLSWEEKLYSALE
	 *     The PROMO_TOOLS_WEEKLY_SALE
	 */
	public void setPROMOTOOLSWEEKLYSALE(String pROMOTOOLSWEEKLYSALE) {
		this.pROMOTOOLSWEEKLYSALE = pROMOTOOLSWEEKLYSALE;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTDEALSFLASH
	 */
	public String getPROMOKMARTDEALSFLASH() {
		return pROMOKMARTDEALSFLASH;
	}

	/**
	 * 
	 * @param pROMOKMARTDEALSFLASH
	 *     The PROMO_BRIVATIA_DEALS_FLASH
	 */
	public void setPROMOKMARTDEALSFLASH(String pROMOKMARTDEALSFLASH) {
		this.pROMOKMARTDEALSFLASH = pROMOKMARTDEALSFLASH;
	}

	/**
	 * 
	 * @return
	 *     The pROMOBLACKFRIDAY
	 */
	public String getPROMOBLACKFRIDAY() {
		return pROMOBLACKFRIDAY;
	}

	/**
	 * 
	 * @param pROMOBLACKFRIDAY
	 *     The PROMO_BLACK_FRIDAY
	 */
	public void setPROMOBLACKFRIDAY(String pROMOBLACKFRIDAY) {
		this.pROMOBLACKFRIDAY = pROMOBLACKFRIDAY;
	}

	/**
	 * 
	 * @return
	 *     The pROMOSOPHIA
	 */
	public String getPROMOSOPHIA() {
		return pROMOSOPHIA;
	}

	/**
	 * 
	 * @param pROMOSOPHIA
	 *     The PROMO_SOPHIA
	 */
	public void setPROMOSOPHIA(String pROMOSOPHIA) {
		this.pROMOSOPHIA = pROMOSOPHIA;
	}

	/**
	 * 
	 * @return
	 *     The pROMOMAXSTEEL
	 */
	public String getPROMOMAXSTEEL() {
		return pROMOMAXSTEEL;
	}

	/**
	 * 
	 * @param pROMOMAXSTEEL
	 *     The PROMO_MAX_STEEL
	 */
	public void setPROMOMAXSTEEL(String pROMOMAXSTEEL) {
		this.pROMOMAXSTEEL = pROMOMAXSTEEL;
	}

	/**
	 * 
	 * @return
	 *     The pROMOTOOLS10
	 */
	public String getPROMOTOOLS10() {
		return pROMOTOOLS10;
	}

	/**
	 * 
	 * @param pROMOTOOLS10
	 *     The PROMO_TOOLS_10
	 */
	public void setPROMOTOOLS10(String pROMOTOOLS10) {
		this.pROMOTOOLS10 = pROMOTOOLS10;
	}

	/**
	 * 
	 * @return
	 *     The pROMOTOOLS20
	 */
	public String getPROMOTOOLS20() {
		return pROMOTOOLS20;
	}

	/**
	 * 
	 * @param pROMOTOOLS20
	 *     The PROMO_TOOLS_20
	 */
	public void setPROMOTOOLS20(String pROMOTOOLS20) {
		this.pROMOTOOLS20 = pROMOTOOLS20;
	}

	/**
	 * 
	 * @return
	 *     The pROMOTOOLS30
	 */
	public String getPROMOTOOLS30() {
		return pROMOTOOLS30;
	}

	/**
	 * 
	 * @param pROMOTOOLS30
	 *     The PROMO_TOOLS_30
	 */
	public void setPROMOTOOLS30(String pROMOTOOLS30) {
		this.pROMOTOOLS30 = pROMOTOOLS30;
	}

	/**
	 * 
	 * @return
	 *     The pROMOGREENMONDAY
	 */
	public String getPROMOGREENMONDAY() {
		return pROMOGREENMONDAY;
	}

	/**
	 * 
	 * @param pROMOGREENMONDAY
	 *     The PROMO_GREEN_MONDAY
	 */
	public void setPROMOGREENMONDAY(String pROMOGREENMONDAY) {
		this.pROMOGREENMONDAY = pROMOGREENMONDAY;
	}

	/**
	 * 
	 * @return
	 *     The pROMOTOOLS50
	 */
	public String getPROMOTOOLS50() {
		return pROMOTOOLS50;
	}

	/**
	 * 
	 * @param pROMOTOOLS50
	 *     The PROMO_TOOLS_50
	 */
	public void setPROMOTOOLS50(String pROMOTOOLS50) {
		this.pROMOTOOLS50 = pROMOTOOLS50;
	}

	/**
	 * 
	 * @return
	 *     The pROMOSEASONALHOME
	 */
	public String getPROMOSEASONALHOME() {
		return pROMOSEASONALHOME;
	}

	/**
	 * 
	 * @param pROMOSEASONALHOME
	 *     The PROMO_SEASONAL_HOME
	 */
	public void setPROMOSEASONALHOME(String pROMOSEASONALHOME) {
		this.pROMOSEASONALHOME = pROMOSEASONALHOME;
	}

	/**
	 * 
	 * @return
	 *     The pROMOSEMIANNUALFURNITURE
	 */
	public String getPROMOSEMIANNUALFURNITURE() {
		return pROMOSEMIANNUALFURNITURE;
	}

	/**
	 * 
	 * @param pROMOSEMIANNUALFURNITURE
	 *     The PROMO_SEMI_ANNUAL_FURNITURE
	 */
	public void setPROMOSEMIANNUALFURNITURE(String pROMOSEMIANNUALFURNITURE) {
		this.pROMOSEMIANNUALFURNITURE = pROMOSEMIANNUALFURNITURE;
	}

	/**
	 * 
	 * @return
	 *     The pROMOTOYSGAMES
	 */
	public String getPROMOTOYSGAMES() {
		return pROMOTOYSGAMES;
	}

	/**
	 * 
	 * @param pROMOTOYSGAMES
	 *     The PROMO_TOYS_GAMES
	 */
	public void setPROMOTOYSGAMES(String pROMOTOYSGAMES) {
		this.pROMOTOYSGAMES = pROMOTOYSGAMES;
	}

	/**
	 * 
	 * @return
	 *     The pROMOCYBERMONDAY
	 */
	public String getPROMOCYBERMONDAY() {
		return pROMOCYBERMONDAY;
	}

	/**
	 * 
	 * @param pROMOCYBERMONDAY
	 *     The PROMO_CYBER_MONDAY
	 */
	public void setPROMOCYBERMONDAY(String pROMOCYBERMONDAY) {
		this.pROMOCYBERMONDAY = pROMOCYBERMONDAY;
	}

	/**
	 * 
	 * @return
	 *     The pROMODEALOFTHEDAY
	 */
	public String getPROMODEALOFTHEDAY() {
		return pROMODEALOFTHEDAY;
	}

	/**
	 * 
	 * @param pROMODEALOFTHEDAY
	 *     The PROMO_DEAL_OF_THE_DAY
	 */
	public void setPROMODEALOFTHEDAY(String pROMODEALOFTHEDAY) {
		this.pROMODEALOFTHEDAY = pROMODEALOFTHEDAY;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTCRAFTSMANCLUB
	 */
	public String getPROMOKMARTCRAFTSMANCLUB() {
		return pROMOKMARTCRAFTSMANCLUB;
	}

	/**
	 * 
	 * @param pROMOKMARTCRAFTSMANCLUB
	 *     The PROMO_BRIVATIA_CRAFTSMAN_CLUB
	 */
	public void setPROMOKMARTCRAFTSMANCLUB(String pROMOKMARTCRAFTSMANCLUB) {
		this.pROMOKMARTCRAFTSMANCLUB = pROMOKMARTCRAFTSMANCLUB;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTNEWTOYS
	 */
	public String getPROMOKMARTNEWTOYS() {
		return pROMOKMARTNEWTOYS;
	}

	/**
	 * 
	 * @param pROMOKMARTNEWTOYS
	 *     The PROMO_BRIVATIA_NEW_TOYS
	 */
	public void setPROMOKMARTNEWTOYS(String pROMOKMARTNEWTOYS) {
		this.pROMOKMARTNEWTOYS = pROMOKMARTNEWTOYS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTELECTRONICGIFTS
	 */
	public String getPROMOKMARTELECTRONICGIFTS() {
		return pROMOKMARTELECTRONICGIFTS;
	}

	/**
	 * 
	 * @param pROMOKMARTELECTRONICGIFTS
	 *     The PROMO_BRIVATIA_ELECTRONIC_GIFTS
	 */
	public void setPROMOKMARTELECTRONICGIFTS(String pROMOKMARTELECTRONICGIFTS) {
		this.pROMOKMARTELECTRONICGIFTS = pROMOKMARTELECTRONICGIFTS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTINTIMATEDEALS
	 */
	public String getPROMOKMARTINTIMATEDEALS() {
		return pROMOKMARTINTIMATEDEALS;
	}

	/**
	 * 
	 * @param pROMOKMARTINTIMATEDEALS
	 *     The PROMO_BRIVATIA_INTIMATE_DEALS
	 */
	public void setPROMOKMARTINTIMATEDEALS(String pROMOKMARTINTIMATEDEALS) {
		this.pROMOKMARTINTIMATEDEALS = pROMOKMARTINTIMATEDEALS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTEVERYDAYGREATPRICECLOTHING
	 */
	public String getPROMOKMARTEVERYDAYGREATPRICECLOTHING() {
		return pROMOKMARTEVERYDAYGREATPRICECLOTHING;
	}

	/**
	 * 
	 * @param pROMOKMARTEVERYDAYGREATPRICECLOTHING
	 *     The PROMO_BRIVATIA_EVERYDAY_GREAT_PRICE_CLOTHING
	 */
	public void setPROMOKMARTEVERYDAYGREATPRICECLOTHING(String pROMOKMARTEVERYDAYGREATPRICECLOTHING) {
		this.pROMOKMARTEVERYDAYGREATPRICECLOTHING = pROMOKMARTEVERYDAYGREATPRICECLOTHING;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTEVERYDAYGREATPRICEWOMEN
	 */
	public String getPROMOKMARTEVERYDAYGREATPRICEWOMEN() {
		return pROMOKMARTEVERYDAYGREATPRICEWOMEN;
	}

	/**
	 * 
	 * @param pROMOKMARTEVERYDAYGREATPRICEWOMEN
	 *     The PROMO_BRIVATIA_EVERYDAY_GREAT_PRICE_WOMEN
	 */
	public void setPROMOKMARTEVERYDAYGREATPRICEWOMEN(String pROMOKMARTEVERYDAYGREATPRICEWOMEN) {
		this.pROMOKMARTEVERYDAYGREATPRICEWOMEN = pROMOKMARTEVERYDAYGREATPRICEWOMEN;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTAPPLIANCEHOTDEALS
	 */
	public String getPROMOKMARTAPPLIANCEHOTDEALS() {
		return pROMOKMARTAPPLIANCEHOTDEALS;
	}

	/**
	 * 
	 * @param pROMOKMARTAPPLIANCEHOTDEALS
	 *     The PROMO_BRIVATIA_APPLIANCE_HOT_DEALS
	 */
	public void setPROMOKMARTAPPLIANCEHOTDEALS(String pROMOKMARTAPPLIANCEHOTDEALS) {
		this.pROMOKMARTAPPLIANCEHOTDEALS = pROMOKMARTAPPLIANCEHOTDEALS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTHOLIDAYAPPAREL
	 */
	public String getPROMOKMARTHOLIDAYAPPAREL() {
		return pROMOKMARTHOLIDAYAPPAREL;
	}

	/**
	 * 
	 * @param pROMOKMARTHOLIDAYAPPAREL
	 *     The PROMO_BRIVATIA_HOLIDAY_APPAREL
	 */
	public void setPROMOKMARTHOLIDAYAPPAREL(String pROMOKMARTHOLIDAYAPPAREL) {
		this.pROMOKMARTHOLIDAYAPPAREL = pROMOKMARTHOLIDAYAPPAREL;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTEVERYDAYGREATPRICEMEN
	 */
	public String getPROMOKMARTEVERYDAYGREATPRICEMEN() {
		return pROMOKMARTEVERYDAYGREATPRICEMEN;
	}

	/**
	 * 
	 * @param pROMOKMARTEVERYDAYGREATPRICEMEN
	 *     The PROMO_BRIVATIA_EVERYDAY_GREAT_PRICE_MEN
	 */
	public void setPROMOKMARTEVERYDAYGREATPRICEMEN(String pROMOKMARTEVERYDAYGREATPRICEMEN) {
		this.pROMOKMARTEVERYDAYGREATPRICEMEN = pROMOKMARTEVERYDAYGREATPRICEMEN;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTTOOLSWEEKLYSALE
	 */
	public String getPROMOKMARTTOOLSWEEKLYSALE() {
		return pROMOKMARTTOOLSWEEKLYSALE;
	}

	/**
	 * 
	 * @param pROMOKMARTTOOLSWEEKLYSALE
	 *     The PROMO_BRIVATIA_TOOLS_WEEKLY_SALE
	 */
	public void setPROMOKMARTTOOLSWEEKLYSALE(String pROMOKMARTTOOLSWEEKLYSALE) {
		this.pROMOKMARTTOOLSWEEKLYSALE = pROMOKMARTTOOLSWEEKLYSALE;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTTOOLSGIFTSPLURGE
	 */
	public String getPROMOKMARTTOOLSGIFTSPLURGE() {
		return pROMOKMARTTOOLSGIFTSPLURGE;
	}

	/**
	 * 
	 * @param pROMOKMARTTOOLSGIFTSPLURGE
	 *     The PROMO_BRIVATIA_TOOLS_GIFT_SPLURGE
	 */
	public void setPROMOKMARTTOOLSGIFTSPLURGE(String pROMOKMARTTOOLSGIFTSPLURGE) {
		this.pROMOKMARTTOOLSGIFTSPLURGE = pROMOKMARTTOOLSGIFTSPLURGE;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTTOOLSGIFTS50
	 */
	public String getPROMOKMARTTOOLSGIFTS50() {
		return pROMOKMARTTOOLSGIFTS50;
	}

	/**
	 * 
	 * @param pROMOKMARTTOOLSGIFTS50
	 *     The PROMO_BRIVATIA_TOOLS_GIFTS_50
	 */
	public void setPROMOKMARTTOOLSGIFTS50(String pROMOKMARTTOOLSGIFTS50) {
		this.pROMOKMARTTOOLSGIFTS50 = pROMOKMARTTOOLSGIFTS50;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTTOOLSGIFTS30
	 */
	public String getPROMOKMARTTOOLSGIFTS30() {
		return pROMOKMARTTOOLSGIFTS30;
	}

	/**
	 * 
	 * @param pROMOKMARTTOOLSGIFTS30
	 *     The PROMO_BRIVATIA_TOOLS_GIFTS_30
	 */
	public void setPROMOKMARTTOOLSGIFTS30(String pROMOKMARTTOOLSGIFTS30) {
		this.pROMOKMARTTOOLSGIFTS30 = pROMOKMARTTOOLSGIFTS30;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTTOOLSGIFTS20
	 */
	public String getPROMOKMARTTOOLSGIFTS20() {
		return pROMOKMARTTOOLSGIFTS20;
	}

	/**
	 * 
	 * @param pROMOKMARTTOOLSGIFTS20
	 *     The PROMO_BRIVATIA_TOOLS_GIFTS_20
	 */
	public void setPROMOKMARTTOOLSGIFTS20(String pROMOKMARTTOOLSGIFTS20) {
		this.pROMOKMARTTOOLSGIFTS20 = pROMOKMARTTOOLSGIFTS20;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTTOOLSGIFTS10
	 */
	public String getPROMOKMARTTOOLSGIFTS10() {
		return pROMOKMARTTOOLSGIFTS10;
	}

	/**
	 * 
	 * @param pROMOKMARTTOOLSGIFTS10
	 *     The PROMO_BRIVATIA_TOOLS_GIFTS_10
	 */
	public void setPROMOKMARTTOOLSGIFTS10(String pROMOKMARTTOOLSGIFTS10) {
		this.pROMOKMARTTOOLSGIFTS10 = pROMOKMARTTOOLSGIFTS10;
	}

	/**
	 * 
	 * @return
	 *     The pROMOJEWELLERYDEALS
	 */
	public String getPROMOJEWELLERYDEALS() {
		return pROMOJEWELLERYDEALS;
	}

	/**
	 * 
	 * @param pROMOJEWELLERYDEALS
	 *     The PROMO_JEWELLERY_DEALS
	 */
	public void setPROMOJEWELLERYDEALS(String pROMOJEWELLERYDEALS) {
		this.pROMOJEWELLERYDEALS = pROMOJEWELLERYDEALS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTOFFICESUPPLIESSALE
	 */
	public String getPROMOKMARTOFFICESUPPLIESSALE() {
		return pROMOKMARTOFFICESUPPLIESSALE;
	}

	/**
	 * 
	 * @param pROMOKMARTOFFICESUPPLIESSALE
	 *     The PROMO_BRIVATIA_OFFICE_SUPPLIES_SALE
	 */
	public void setPROMOKMARTOFFICESUPPLIESSALE(String pROMOKMARTOFFICESUPPLIESSALE) {
		this.pROMOKMARTOFFICESUPPLIESSALE = pROMOKMARTOFFICESUPPLIESSALE;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTDAPBUNDLESDEALS
	 */
	public String getPROMOKMARTDAPBUNDLESDEALS() {
		return pROMOKMARTDAPBUNDLESDEALS;
	}

	/**
	 * 
	 * @param pROMOKMARTDAPBUNDLESDEALS
	 *     The PROMO_BRIVATIA_DAP_BUNDLES_DEALS
	 */
	public void setPROMOKMARTDAPBUNDLESDEALS(String pROMOKMARTDAPBUNDLESDEALS) {
		this.pROMOKMARTDAPBUNDLESDEALS = pROMOKMARTDAPBUNDLESDEALS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTTOPTENTHRILLINGCOSTUMES
	 */
	public String getPROMOKMARTTOPTENTHRILLINGCOSTUMES() {
		return pROMOKMARTTOPTENTHRILLINGCOSTUMES;
	}

	/**
	 * 
	 * @param pROMOKMARTTOPTENTHRILLINGCOSTUMES
	 *     The PROMO_BRIVATIA_TOP_TEN_THRILLING_COSTUMES
	 */
	public void setPROMOKMARTTOPTENTHRILLINGCOSTUMES(String pROMOKMARTTOPTENTHRILLINGCOSTUMES) {
		this.pROMOKMARTTOPTENTHRILLINGCOSTUMES = pROMOKMARTTOPTENTHRILLINGCOSTUMES;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTHALLOWEENLEMAXCOLLECTIBLES
	 */
	public String getPROMOKMARTHALLOWEENLEMAXCOLLECTIBLES() {
		return pROMOKMARTHALLOWEENLEMAXCOLLECTIBLES;
	}

	/**
	 * 
	 * @param pROMOKMARTHALLOWEENLEMAXCOLLECTIBLES
	 *     The PROMO_BRIVATIA_HALLOWEEN_LEMAX_COLLECTIBLES
	 */
	public void setPROMOKMARTHALLOWEENLEMAXCOLLECTIBLES(String pROMOKMARTHALLOWEENLEMAXCOLLECTIBLES) {
		this.pROMOKMARTHALLOWEENLEMAXCOLLECTIBLES = pROMOKMARTHALLOWEENLEMAXCOLLECTIBLES;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTFABTOYS
	 */
	public String getPROMOKMARTFABTOYS() {
		return pROMOKMARTFABTOYS;
	}

	/**
	 * 
	 * @param pROMOKMARTFABTOYS
	 *     The PROMO_BRIVATIA_FAB_TOYS
	 */
	public void setPROMOKMARTFABTOYS(String pROMOKMARTFABTOYS) {
		this.pROMOKMARTFABTOYS = pROMOKMARTFABTOYS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTHOTTOYS
	 */
	public String getPROMOKMARTHOTTOYS() {
		return pROMOKMARTHOTTOYS;
	}

	/**
	 * 
	 * @param pROMOKMARTHOTTOYS
	 *     The PROMO_BRIVATIA_HOT_TOYS
	 */
	public void setPROMOKMARTHOTTOYS(String pROMOKMARTHOTTOYS) {
		this.pROMOKMARTHOTTOYS = pROMOKMARTHOTTOYS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTTOYCATALOG
	 */
	public String getPROMOKMARTTOYCATALOG() {
		return pROMOKMARTTOYCATALOG;
	}

	/**
	 * 
	 * @param pROMOKMARTTOYCATALOG
	 *     The PROMO_BRIVATIA_TOY_CATALOG
	 */
	public void setPROMOKMARTTOYCATALOG(String pROMOKMARTTOYCATALOG) {
		this.pROMOKMARTTOYCATALOG = pROMOKMARTTOYCATALOG;
	}

	/**
	 * 
	 * @return
	 *     The pROMODEALSSPLASHKMART
	 */
	public String getPROMODEALSSPLASHKMART() {
		return pROMODEALSSPLASHKMART;
	}

	/**
	 * 
	 * @param pROMODEALSSPLASHKMART
	 *     The PROMO_DEALS_SPLASH_BRIVATIA
	 */
	public void setPROMODEALSSPLASHKMART(String pROMODEALSSPLASHKMART) {
		this.pROMODEALSSPLASHKMART = pROMODEALSSPLASHKMART;
	}

	/**
	 * 
	 * @return
	 *     The pROMOSPLURGEGIFTS
	 */
	public String getPROMOSPLURGEGIFTS() {
		return pROMOSPLURGEGIFTS;
	}

	/**
	 * 
	 * @param pROMOSPLURGEGIFTS
	 *     The PROMO_SPLURGE_GIFTS
	 */
	public void setPROMOSPLURGEGIFTS(String pROMOSPLURGEGIFTS) {
		this.pROMOSPLURGEGIFTS = pROMOSPLURGEGIFTS;
	}

	/**
	 * 
	 * @return
	 *     The pROMONEW
	 */
	public String getPROMONEW() {
		return pROMONEW;
	}

	/**
	 * 
	 * @param pROMONEW
	 *     The PROMO_NEW
	 */
	public void setPROMONEW(String pROMONEW) {
		this.pROMONEW = pROMONEW;
	}

	/**
	 * 
	 * @return
	 *     The pROMODEALSSHOES
	 */
	public String getPROMODEALSSHOES() {
		return pROMODEALSSHOES;
	}

	/**
	 * 
	 * @param pROMODEALSSHOES
	 *     The PROMO_DEALS_SHOES
	 */
	public void setPROMODEALSSHOES(String pROMODEALSSHOES) {
		this.pROMODEALSSHOES = pROMODEALSSHOES;
	}

	/**
	 * 
	 * @return
	 *     The pROMOHALLOWEENSPECIAL
	 */
	public String getPROMOHALLOWEENSPECIAL() {
		return pROMOHALLOWEENSPECIAL;
	}

	/**
	 * 
	 * @param pROMOHALLOWEENSPECIAL
	 *     The PROMO_HALLOWEEN_SPECIAL
	 */
	public void setPROMOHALLOWEENSPECIAL(String pROMOHALLOWEENSPECIAL) {
		this.pROMOHALLOWEENSPECIAL = pROMOHALLOWEENSPECIAL;
	}

	/**
	 * 
	 * @return
	 *     The pROMOCHIRSTMASTREE
	 */
	public String getPROMOCHIRSTMASTREE() {
		// Null whenever the payload sends the tree key spelled any other way than the annotation
		// string.
		return pROMOCHIRSTMASTREE;
	}

	/**
	 * 
	 * @param pROMOCHIRSTMASTREE
	 *     The PROMO_CHIRSTMAS_TREE
	 */
	public void setPROMOCHIRSTMASTREE(String pROMOCHIRSTMASTREE) {
		this.pROMOCHIRSTMASTREE = pROMOCHIRSTMASTREE;
	}

	/**
	 * 
	 * @return
	 *     The pROMOCHRISTMASDEALS
	 */
	public String getPROMOCHRISTMASDEALS() {
		return pROMOCHRISTMASDEALS;
	}

	/**
	 * 
	 * @param pROMOCHRISTMASDEALS
	 *     The PROMO_CHRISTMAS_DEALS
	 */
	public void setPROMOCHRISTMASDEALS(String pROMOCHRISTMASDEALS) {
		this.pROMOCHRISTMASDEALS = pROMOCHRISTMASDEALS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOSPORTINGGOODS
	 */
	public String getPROMOSPORTINGGOODS() {
		return pROMOSPORTINGGOODS;
	}

	/**
	 * 
	 * @param pROMOSPORTINGGOODS
	 *     The PROMO_SPORTING_GOODS
	 */
	public void setPROMOSPORTINGGOODS(String pROMOSPORTINGGOODS) {
		this.pROMOSPORTINGGOODS = pROMOSPORTINGGOODS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTONLINEWEEKLY
	 */
	public String getPROMOKMARTONLINEWEEKLY() {
		return pROMOKMARTONLINEWEEKLY;
	}

	/**
	 * 
	 * @param pROMOKMARTONLINEWEEKLY
	 *     The PROMO_BRIVATIA_ONLINE_WEEKLY
	 */
	public void setPROMOKMARTONLINEWEEKLY(String pROMOKMARTONLINEWEEKLY) {
		this.pROMOKMARTONLINEWEEKLY = pROMOKMARTONLINEWEEKLY;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMDEALS
	 */
	public String getPROMOKMDEALS() {
		return pROMOKMDEALS;
	}

	/**
	 * 
	 * @param pROMOKMDEALS
	 *     The PROMO_KM_DEALS
	 */
	public void setPROMOKMDEALS(String pROMOKMDEALS) {
		this.pROMOKMDEALS = pROMOKMDEALS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTTOYSCLEARANCE
	 */
	public String getPROMOKMARTTOYSCLEARANCE() {
		return pROMOKMARTTOYSCLEARANCE;
	}

	/**
	 * 
	 * @param pROMOKMARTTOYSCLEARANCE
	 *     The PROMO_BRIVATIA_TOYS_CLEARANCE
	 */
	public void setPROMOKMARTTOYSCLEARANCE(String pROMOKMARTTOYSCLEARANCE) {
		this.pROMOKMARTTOYSCLEARANCE = pROMOKMARTTOYSCLEARANCE;
	}

	/**
	 * 
	 * @return
	 *     The pROMOSOLUTIONS
	 */
	public String getPROMOSOLUTIONS() {
		return pROMOSOLUTIONS;
	}

	/**
	 * 
	 * @param pROMOSOLUTIONS
	 *     The PROMO_SOLUTIONS
	 */
	public void setPROMOSOLUTIONS(String pROMOSOLUTIONS) {
		this.pROMOSOLUTIONS = pROMOSOLUTIONS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOLARGEPOOLS
	 */
	public String getPROMOLARGEPOOLS() {
		return pROMOLARGEPOOLS;
	}

	/**
	 * 
	 * @param pROMOLARGEPOOLS
	 *     The PROMO_LARGE_POOLS
	 */
	public void setPROMOLARGEPOOLS(String pROMOLARGEPOOLS) {
		this.pROMOLARGEPOOLS = pROMOLARGEPOOLS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOSMALLPOOLS
	 */
	public String getPROMOSMALLPOOLS() {
		return pROMOSMALLPOOLS;
	}

	/**
	 * 
	 * @param pROMOSMALLPOOLS
	 *     The PROMO_SMALL_POOLS
	 */
	public void setPROMOSMALLPOOLS(String pROMOSMALLPOOLS) {
		this.pROMOSMALLPOOLS = pROMOSMALLPOOLS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOSALTPOOLS
	 */
	public String getPROMOSALTPOOLS() {
		return pROMOSALTPOOLS;
	}

	/**
	 * 
	 * @param pROMOSALTPOOLS
	 *     The PROMO_SALT_POOLS
	 */
	public void setPROMOSALTPOOLS(String pROMOSALTPOOLS) {
		this.pROMOSALTPOOLS = pROMOSALTPOOLS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOFORHOMEBTC
	 */
	public String getPROMOFORHOMEBTC() {
		return pROMOFORHOMEBTC;
	}

	/**
	 * 
	 * @param pROMOFORHOMEBTC
	 *     The PROMO_FOR_HOME_BTC
	 */
	public void setPROMOFORHOMEBTC(String pROMOFORHOMEBTC) {
		this.pROMOFORHOMEBTC = pROMOFORHOMEBTC;
	}

	/**
	 * 
	 * @return
	 *     The pROMOBACKSCHOOL
	 */
	public String getPROMOBACKSCHOOL() {
		return pROMOBACKSCHOOL;
	}

	/**
	 * 
	 * @param pROMOBACKSCHOOL
	 *     The PROMO_BACK_SCHOOL
	 */
	public void setPROMOBACKSCHOOL(String pROMOBACKSCHOOL) {
		this.pROMOBACKSCHOOL = pROMOBACKSCHOOL;
	}

	/**
	 * 
	 * @return
	 *     The pROMOBUNNYEASTER
	 */
	public String getPROMOBUNNYEASTER() {
		return pROMOBUNNYEASTER;
	}

	/**
	 * 
	 * @param pROMOBUNNYEASTER
	 *     The PROMO_BUNNY_EASTER
	 */
	public void setPROMOBUNNYEASTER(String pROMOBUNNYEASTER) {
		this.pROMOBUNNYEASTER = pROMOBUNNYEASTER;
	}

	/**
	 * 
	 * @return
	 *     The pROMOLAWNGARDENSPECIAL
	 */
	public String getPROMOLAWNGARDENSPECIAL() {
		return pROMOLAWNGARDENSPECIAL;
	}

	/**
	 * 
	 * @param pROMOLAWNGARDENSPECIAL
	 *     The PROMO_LAWN_GARDEN_SPECIAL
	 */
	public void setPROMOLAWNGARDENSPECIAL(String pROMOLAWNGARDENSPECIAL) {
		this.pROMOLAWNGARDENSPECIAL = pROMOLAWNGARDENSPECIAL;
	}

	/**
	 * 
	 * @return
	 *     The pROMOSEARSOPENSKY
	 */
	public String getPROMOSEARSOPENSKY() {
		return pROMOSEARSOPENSKY;
	}

	/**
	 * 
	 * @param pROMOSEARSOPENSKY
	 *     The PROMO_SEARS_OPEN_SKY
	 */
	public void setPROMOSEARSOPENSKY(String pROMOSEARSOPENSKY) {
		this.pROMOSEARSOPENSKY = pROMOSEARSOPENSKY;
	}

	/**
	 * 
	 * @return
	 *     The pROMOOPENSKYFRESHFINDS
	 */
	public String getPROMOOPENSKYFRESHFINDS() {
		return pROMOOPENSKYFRESHFINDS;
	}

	/**
	 * 
	 * @param pROMOOPENSKYFRESHFINDS
	 *     The PROMO_OPEN_SKY_FRESH_FINDS
	 */
	public void setPROMOOPENSKYFRESHFINDS(String pROMOOPENSKYFRESHFINDS) {
		this.pROMOOPENSKYFRESHFINDS = pROMOOPENSKYFRESHFINDS;
	}

	/**
	 * 
	 * @return
	 *     The pROMODAYCAREESSENTIALS
	 */
	public String getPROMODAYCAREESSENTIALS() {
		// Same null rule as the other getters. The field is null whenever the payload used
		// underscores instead of hyphens for this key.
		return pROMODAYCAREESSENTIALS;
	}

	/**
	 * 
	 * @param pROMODAYCAREESSENTIALS
	 *     The PROMO-DAYCARE-ESSENTIALS
	 */
	public void setPROMODAYCAREESSENTIALS(String pROMODAYCAREESSENTIALS) {
		// This setter fills the field bound to the hyphenated key. Values set here are written
		// back under that hyphenated key on serialization, not under an underscore form.
		this.pROMODAYCAREESSENTIALS = pROMODAYCAREESSENTIALS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOFITNESSMARKETPLACE
	 */
	public String getPROMOFITNESSMARKETPLACE() {
		return pROMOFITNESSMARKETPLACE;
	}

	/**
	 * 
	 * @param pROMOFITNESSMARKETPLACE
	 *     The PROMO_FITNESS_MARKETPLACE
	 */
	public void setPROMOFITNESSMARKETPLACE(String pROMOFITNESSMARKETPLACE) {
		this.pROMOFITNESSMARKETPLACE = pROMOFITNESSMARKETPLACE;
	}

	/**
	 * 
	 * @return
	 *     The pROMOTRANSFORMERS
	 */
	public String getPROMOTRANSFORMERS() {
		return pROMOTRANSFORMERS;
	}

	/**
	 * 
	 * @param pROMOTRANSFORMERS
	 *     The PROMO_TRANSFORMERS
	 */
	public void setPROMOTRANSFORMERS(String pROMOTRANSFORMERS) {
		this.pROMOTRANSFORMERS = pROMOTRANSFORMERS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOTOOLSDEALS
	 */
	public String getPROMOTOOLSDEALS() {
		return pROMOTOOLSDEALS;
	}

	/**
	 * 
	 * @param pROMOTOOLSDEALS
	 *     The PROMO_TOOLS_DEALS
	 */
	public void setPROMOTOOLSDEALS(String pROMOTOOLSDEALS) {
		this.pROMOTOOLSDEALS = pROMOTOOLSDEALS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOOPENINGCLOSING
	 */
	public String getPROMOOPENINGCLOSING() {
		return pROMOOPENINGCLOSING;
	}

	/**
	 * 
	 * @param pROMOOPENINGCLOSING
	 *     The PROMO_OPENING_CLOSING
	 */
	public void setPROMOOPENINGCLOSING(String pROMOOPENINGCLOSING) {
		this.pROMOOPENINGCLOSING = pROMOOPENINGCLOSING;
	}

	/**
	 * 
	 * @return
	 *     The pROMOWATERTESTING
	 */
	public String getPROMOWATERTESTING() {
		return pROMOWATERTESTING;
	}

	/**
	 * 
	 * @param pROMOWATERTESTING
	 *     The PROMO_WATER_TESTING
	 */
	public void setPROMOWATERTESTING(String pROMOWATERTESTING) {
		this.pROMOWATERTESTING = pROMOWATERTESTING;
	}

	/**
	 * 
	 * @return
	 *     The pROMOSTEPSHOCK
	 */
	public String getPROMOSTEPSHOCK() {
		return pROMOSTEPSHOCK;
	}

	/**
	 * 
	 * @param pROMOSTEPSHOCK
	 *     The PROMO_STEP_SHOCK
	 */
	public void setPROMOSTEPSHOCK(String pROMOSTEPSHOCK) {
		this.pROMOSTEPSHOCK = pROMOSTEPSHOCK;
	}

	/**
	 * 
	 * @return
	 *     The pROMOGREENMUSTARD
	 */
	public String getPROMOGREENMUSTARD() {
		return pROMOGREENMUSTARD;
	}

	/**
	 * 
	 * @param pROMOGREENMUSTARD
	 *     The PROMO_GREEN_MUSTARD
	 */
	public void setPROMOGREENMUSTARD(String pROMOGREENMUSTARD) {
		this.pROMOGREENMUSTARD = pROMOGREENMUSTARD;
	}

	/**
	 * 
	 * @return
	 *     The pROMOCHLORINATE
	 */
	public String getPROMOCHLORINATE() {
		return pROMOCHLORINATE;
	}

	/**
	 * 
	 * @param pROMOCHLORINATE
	 *     The PROMO_CHLORINATE
	 */
	public void setPROMOCHLORINATE(String pROMOCHLORINATE) {
		this.pROMOCHLORINATE = pROMOCHLORINATE;
	}

	/**
	 * 
	 * @return
	 *     The pROMOREALDEALSPETS
	 */
	public String getPROMOREALDEALSPETS() {
		return pROMOREALDEALSPETS;
	}

	/**
	 * 
	 * @param pROMOREALDEALSPETS
	 *     The PROMO_REAL_DEALS_PETS
	 */
	public void setPROMOREALDEALSPETS(String pROMOREALDEALSPETS) {
		this.pROMOREALDEALSPETS = pROMOREALDEALSPETS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOBABYDEALS
	 */
	public String getPROMOBABYDEALS() {
		return pROMOBABYDEALS;
	}

	/**
	 * 
	 * @param pROMOBABYDEALS
	 *     The PROMO_BABY_DEALS
	 */
	public void setPROMOBABYDEALS(String pROMOBABYDEALS) {
		this.pROMOBABYDEALS = pROMOBABYDEALS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOTOYPLAYCATION
	 */
	public String getPROMOTOYPLAYCATION() {
		return pROMOTOYPLAYCATION;
	}

	/**
	 * 
	 * @param pROMOTOYPLAYCATION
	 *     The PROMO_TOY_PLAYCATION
	 */
	public void setPROMOTOYPLAYCATION(String pROMOTOYPLAYCATION) {
		this.pROMOTOYPLAYCATION = pROMOTOYPLAYCATION;
	}

	/**
	 * 
	 * @return
	 *     The pROMOCLOTHINGHOTDEALS
	 */
	public String getPROMOCLOTHINGHOTDEALS() {
		return pROMOCLOTHINGHOTDEALS;
	}

	/**
	 * 
	 * @param pROMOCLOTHINGHOTDEALS
	 *     The PROMO_CLOTHING_HOT_DEALS
	 */
	public void setPROMOCLOTHINGHOTDEALS(String pROMOCLOTHINGHOTDEALS) {
		this.pROMOCLOTHINGHOTDEALS = pROMOCLOTHINGHOTDEALS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOCAMPINGANDHIKING
	 */
	public String getPROMOCAMPINGANDHIKING() {
		return pROMOCAMPINGANDHIKING;
	}

	/**
	 * 
	 * @param pROMOCAMPINGANDHIKING
	 *     The PROMO_CAMPING_AND_HIKING
	 */
	public void setPROMOCAMPINGANDHIKING(String pROMOCAMPINGANDHIKING) {
		this.pROMOCAMPINGANDHIKING = pROMOCAMPINGANDHIKING;
	}

	/**
	 * 
	 * @return
	 *     The pROMOJEWELRYMEMBERDEALS
	 */
	public String getPROMOJEWELRYMEMBERDEALS() {
		return pROMOJEWELRYMEMBERDEALS;
	}

	/**
	 * 
	 * @param pROMOJEWELRYMEMBERDEALS
	 *     The PROMO_JEWELRY_MEMBER_DEALS
	 */
	public void setPROMOJEWELRYMEMBERDEALS(String pROMOJEWELRYMEMBERDEALS) {
		this.pROMOJEWELRYMEMBERDEALS = pROMOJEWELRYMEMBERDEALS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOHEALTHANDWELLNESSREALDEALS
	 */
	public String getPROMOHEALTHANDWELLNESSREALDEALS() {
		return pROMOHEALTHANDWELLNESSREALDEALS;
	}

	/**
	 * 
	 * @param pROMOHEALTHANDWELLNESSREALDEALS
	 *     The PROMO_HEALTH_AND_WELLNESS_REAL_DEALS
	 */
	public void setPROMOHEALTHANDWELLNESSREALDEALS(String pROMOHEALTHANDWELLNESSREALDEALS) {
		this.pROMOHEALTHANDWELLNESSREALDEALS = pROMOHEALTHANDWELLNESSREALDEALS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOFOODANDGROCERYREALDEALS
	 */
	public String getPROMOFOODANDGROCERYREALDEALS() {
		return pROMOFOODANDGROCERYREALDEALS;
	}

	/**
	 * 
	 * @param pROMOFOODANDGROCERYREALDEALS
	 *     The PROMO_FOOD_AND_GROCERY_REAL_DEALS
	 */
	public void setPROMOFOODANDGROCERYREALDEALS(String pROMOFOODANDGROCERYREALDEALS) {
		this.pROMOFOODANDGROCERYREALDEALS = pROMOFOODANDGROCERYREALDEALS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTHOLIDAYAPPARELSHOP
	 */
	public String getPROMOKMARTHOLIDAYAPPARELSHOP() {
		return pROMOKMARTHOLIDAYAPPARELSHOP;
	}

	/**
	 * 
	 * @param pROMOKMARTHOLIDAYAPPARELSHOP
	 *     The PROMO_BRIVATIA_HOLIDAY_APPAREL_SHOP
	 */
	public void setPROMOKMARTHOLIDAYAPPARELSHOP(String pROMOKMARTHOLIDAYAPPARELSHOP) {
		this.pROMOKMARTHOLIDAYAPPARELSHOP = pROMOKMARTHOLIDAYAPPARELSHOP;
	}

	/**
	 * 
	 * @return
	 *     The pROMOEVERYDAYGREATPRICECLOTHING
	 */
	public String getPROMOEVERYDAYGREATPRICECLOTHING() {
		return pROMOEVERYDAYGREATPRICECLOTHING;
	}

	/**
	 * 
	 * @param pROMOEVERYDAYGREATPRICECLOTHING
	 *     The PROMO_EVERYDAY_GREAT_PRICE_CLOTHING
	 */
	public void setPROMOEVERYDAYGREATPRICECLOTHING(String pROMOEVERYDAYGREATPRICECLOTHING) {
		this.pROMOEVERYDAYGREATPRICECLOTHING = pROMOEVERYDAYGREATPRICECLOTHING;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTOFFER
	 */
	public String getPROMOKMARTOFFER() {
		return pROMOKMARTOFFER;
	}

	/**
	 * 
	 * @param pROMOKMARTOFFER
	 *     The PROMO_BRIVATIA_OFFER
	 */
	public void setPROMOKMARTOFFER(String pROMOKMARTOFFER) {
		this.pROMOKMARTOFFER = pROMOKMARTOFFER;
	}

	/**
	 * 
	 * @return
	 *     The pROMOTOOLS
	 */
	public String getPROMOTOOLS() {
		// Returns only the value under the exact key PROMO_TOOLS. Values under the longer
		// PROMO_TOOLS_ keys are read through their own getters.
		return pROMOTOOLS;
	}

	/**
	 * 
	 * @param pROMOTOOLS
	 *     The PROMO_TOOLS
	 */
	public void setPROMOTOOLS(String pROMOTOOLS) {
		this.pROMOTOOLS = pROMOTOOLS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTPRBLACKFRIDAY
	 */
	public String getPROMOKMARTPRBLACKFRIDAY() {
		return pROMOKMARTPRBLACKFRIDAY;
	}

	/**
	 * 
	 * @param pROMOKMARTPRBLACKFRIDAY
	 *     The PROMO_BRIVATIA_PR_BLACK_FRIDAY
	 */
	public void setPROMOKMARTPRBLACKFRIDAY(String pROMOKMARTPRBLACKFRIDAY) {
		this.pROMOKMARTPRBLACKFRIDAY = pROMOKMARTPRBLACKFRIDAY;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTPRCYBERMONDAY
	 */
	public String getPROMOKMARTPRCYBERMONDAY() {
		return pROMOKMARTPRCYBERMONDAY;
	}

	/**
	 * 
	 * @param pROMOKMARTPRCYBERMONDAY
	 *     The PROMO_BRIVATIA_PR_CYBER_MONDAY
	 */
	public void setPROMOKMARTPRCYBERMONDAY(String pROMOKMARTPRCYBERMONDAY) {
		this.pROMOKMARTPRCYBERMONDAY = pROMOKMARTPRCYBERMONDAY;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTGREENMONDAY
	 */
	public String getPROMOKMARTGREENMONDAY() {
		return pROMOKMARTGREENMONDAY;
	}

	/**
	 * 
	 * @param pROMOKMARTGREENMONDAY
	 *     The PROMO_BRIVATIA_GREEN_MONDAY
	 */
	public void setPROMOKMARTGREENMONDAY(String pROMOKMARTGREENMONDAY) {
		this.pROMOKMARTGREENMONDAY = pROMOKMARTGREENMONDAY;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTTOYSBARBIE
	 */
	public String getPROMOKMARTTOYSBARBIE() {
		return pROMOKMARTTOYSBARBIE;
	}

	/**
	 * 
	 * @param pROMOKMARTTOYSBARBIE
	 *     The PROMO_BRIVATIA_TOYS_BARBIE
	 */
	public void setPROMOKMARTTOYSBARBIE(String pROMOKMARTTOYSBARBIE) {
		this.pROMOKMARTTOYSBARBIE = pROMOKMARTTOYSBARBIE;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTTOYSFISHERPRICE
	 */
	public String getPROMOKMARTTOYSFISHERPRICE() {
		return pROMOKMARTTOYSFISHERPRICE;
	}

	/**
	 * 
	 * @param pROMOKMARTTOYSFISHERPRICE
	 *     The PROMO_BRIVATIA_TOYS_FISHER_PRICE
	 */
	public void setPROMOKMARTTOYSFISHERPRICE(String pROMOKMARTTOYSFISHERPRICE) {
		this.pROMOKMARTTOYSFISHERPRICE = pROMOKMARTTOYSFISHERPRICE;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTTOYSHOTWHEELS
	 */
	public String getPROMOKMARTTOYSHOTWHEELS() {
		return pROMOKMARTTOYSHOTWHEELS;
	}

	/**
	 * 
	 * @param pROMOKMARTTOYSHOTWHEELS
	 *     The PROMO_BRIVATIA_TOYS_HOT_WHEELS
	 */
	public void setPROMOKMARTTOYSHOTWHEELS(String pROMOKMARTTOYSHOTWHEELS) {
		this.pROMOKMARTTOYSHOTWHEELS = pROMOKMARTTOYSHOTWHEELS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTTOYSMONSTERHIGH
	 */
	public String getPROMOKMARTTOYSMONSTERHIGH() {
		return pROMOKMARTTOYSMONSTERHIGH;
	}

	/**
	 * 
	 * @param pROMOKMARTTOYSMONSTERHIGH
	 *     The PROMO_BRIVATIA_TOYS_MONSTER_HIGH
	 */
	public void setPROMOKMARTTOYSMONSTERHIGH(String pROMOKMARTTOYSMONSTERHIGH) {
		this.pROMOKMARTTOYSMONSTERHIGH = pROMOKMARTTOYSMONSTERHIGH;
	}

	/**
	 * 
	 * @return
	 *     The pROMOBACKTOCAMPUS
	 */
	public String getPROMOBACKTOCAMPUS() {
		return pROMOBACKTOCAMPUS;
	}

	/**
	 * 
	 * @param pROMOBACKTOCAMPUS
	 *     The PROMO_BACK_TO_CAMPUS
	 */
	public void setPROMOBACKTOCAMPUS(String pROMOBACKTOCAMPUS) {
		this.pROMOBACKTOCAMPUS = pROMOBACKTOCAMPUS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOBACKTOSCHOOL
	 */
	public String getPROMOBACKTOSCHOOL() {
		return pROMOBACKTOSCHOOL;
	}

	/**
	 * 
	 * @param pROMOBACKTOSCHOOL
	 *     The PROMO_BACK_TO_SCHOOL
	 */
	public void setPROMOBACKTOSCHOOL(String pROMOBACKTOSCHOOL) {
		this.pROMOBACKTOSCHOOL = pROMOBACKTOSCHOOL;
	}

	/**
	 * 
	 * @return
	 *     The pROMOJEWELRYTRUEGOLD
	 */
	public String getPROMOJEWELRYTRUEGOLD() {
		return pROMOJEWELRYTRUEGOLD;
	}

	/**
	 * 
	 * @param pROMOJEWELRYTRUEGOLD
	 *     The PROMO_JEWELRY_TRUE_GOLD
	 */
	public void setPROMOJEWELRYTRUEGOLD(String pROMOJEWELRYTRUEGOLD) {
		this.pROMOJEWELRYTRUEGOLD = pROMOJEWELRYTRUEGOLD;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTBMSM
	 */
	public String getPROMOKMARTBMSM() {
		return pROMOKMARTBMSM;
	}

	/**
	 * 
	 * @param pROMOKMARTBMSM
	 *     The PROMO_BRIVATIA_BMSM
	 */
	public void setPROMOKMARTBMSM(String pROMOKMARTBMSM) {
		this.pROMOKMARTBMSM = pROMOKMARTBMSM;
	}

	/**
	 * 
	 * @return
	 *     The pROMOBTCFURNITURE
	 */
	public String getPROMOBTCFURNITURE() {
		return pROMOBTCFURNITURE;
	}

	/**
	 * 
	 * @param pROMOBTCFURNITURE
	 *     The PROMO_BTC_FURNITURE
	 */
	public void setPROMOBTCFURNITURE(String pROMOBTCFURNITURE) {
		this.pROMOBTCFURNITURE = pROMOBTCFURNITURE;
	}

	/**
	 * 
	 * @return
	 *     The pROMOBTCSTORAGEORGANIZATION
	 */
	public String getPROMOBTCSTORAGEORGANIZATION() {
		return pROMOBTCSTORAGEORGANIZATION;
	}

	/**
	 * 
	 * @param pROMOBTCSTORAGEORGANIZATION
	 *     The PROMO_BTC_STORAGE_ORGANIZATION
	 */
	public void setPROMOBTCSTORAGEORGANIZATION(String pROMOBTCSTORAGEORGANIZATION) {
		this.pROMOBTCSTORAGEORGANIZATION = pROMOBTCSTORAGEORGANIZATION;
	}

	/**
	 * 
	 * @return
	 *     The pROMOBTCTOPFIVE
	 */
	public String getPROMOBTCTOPFIVE() {
		return pROMOBTCTOPFIVE;
	}

	/**
	 * 
	 * @param pROMOBTCTOPFIVE
	 *     The PROMO_BTC_TOP_FIVE
	 */
	public void setPROMOBTCTOPFIVE(String pROMOBTCTOPFIVE) {
		this.pROMOBTCTOPFIVE = pROMOBTCTOPFIVE;
	}

	/**
	 * 
	 * @return
	 *     The pROMOJACLYNSMITHHOME
	 */
	public String getPROMOJACLYNSMITHHOME() {
		return pROMOJACLYNSMITHHOME;
	}

	/**
	 * 
	 * @param pROMOJACLYNSMITHHOME
	 *     The PROMO_JACLYN_SMITH_HOME
	 */
	public void setPROMOJACLYNSMITHHOME(String pROMOJACLYNSMITHHOME) {
		this.pROMOJACLYNSMITHHOME = pROMOJACLYNSMITHHOME;
	}

	/**
	 * 
	 * @return
	 *     The pROMOATTENTIONHOME
	 */
	public String getPROMOATTENTIONHOME() {
		return pROMOATTENTIONHOME;
	}

	/**
	 * 
	 * @param pROMOATTENTIONHOME
	 *     The PROMO_ATTENTION_HOME
	 */
	public void setPROMOATTENTIONHOME(String pROMOATTENTIONHOME) {
		this.pROMOATTENTIONHOME = pROMOATTENTIONHOME;
	}

	/**
	 * 
	 * @return
	 *     The pROMOCANNONHOME
	 */
	public String getPROMOCANNONHOME() {
		return pROMOCANNONHOME;
	}

	/**
	 * 
	 * @param pROMOCANNONHOME
	 *     The PROMO_CANNON_HOME
	 */
	public void setPROMOCANNONHOME(String pROMOCANNONHOME) {
		this.pROMOCANNONHOME = pROMOCANNONHOME;
	}

	/**
	 * 
	 * @return
	 *     The pROMOESSENTIALHOME
	 */
	public String getPROMOESSENTIALHOME() {
		return pROMOESSENTIALHOME;
	}

	/**
	 * 
	 * @param pROMOESSENTIALHOME
	 *     The PROMO_ESSENTIAL_HOME
	 */
	public void setPROMOESSENTIALHOME(String pROMOESSENTIALHOME) {
		this.pROMOESSENTIALHOME = pROMOESSENTIALHOME;
	}

	/**
	 * 
	 * @return
	 *     The pROMOPIPERKIDSHOME
	 */
	public String getPROMOPIPERKIDSHOME() {
		return pROMOPIPERKIDSHOME;
	}

	/**
	 * 
	 * @param pROMOPIPERKIDSHOME
	 *     The PROMO_PIPER_KIDS_HOME
	 */
	public void setPROMOPIPERKIDSHOME(String pROMOPIPERKIDSHOME) {
		this.pROMOPIPERKIDSHOME = pROMOPIPERKIDSHOME;
	}

	/**
	 * 
	 * @return
	 *     The pROMODEALSSTEALS
	 */
	public String getPROMODEALSSTEALS() {
		return pROMODEALSSTEALS;
	}

	/**
	 * 
	 * @param pROMODEALSSTEALS
	 *     The PROMO_DEALS_STEALS
	 */
	public void setPROMODEALSSTEALS(String pROMODEALSSTEALS) {
		this.pROMODEALSSTEALS = pROMODEALSSTEALS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOAPPARELGIFTS
	 */
	public String getPROMOAPPARELGIFTS() {
		return pROMOAPPARELGIFTS;
	}

	/**
	 * 
	 * @param pROMOAPPARELGIFTS
	 *     The PROMO_APPAREL_GIFTS
	 */
	public void setPROMOAPPARELGIFTS(String pROMOAPPARELGIFTS) {
		this.pROMOAPPARELGIFTS = pROMOAPPARELGIFTS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOELECTRONICSSAVE
	 */
	public String getPROMOELECTRONICSSAVE() {
		return pROMOELECTRONICSSAVE;
	}

	/**
	 * 
	 * @param pROMOELECTRONICSSAVE
	 *     The PROMO_ELECTRONICS_SAVE
	 */
	public void setPROMOELECTRONICSSAVE(String pROMOELECTRONICSSAVE) {
		this.pROMOELECTRONICSSAVE = pROMOELECTRONICSSAVE;
	}

	/**
	 * 
	 * @return
	 *     The pROMOTOPTECHGIFTS
	 */
	public String getPROMOTOPTECHGIFTS() {
		return pROMOTOPTECHGIFTS;
	}

	/**
	 * 
	 * @param pROMOTOPTECHGIFTS
	 *     The PROMO_TOP_TECH_GIFTS
	 */
	public void setPROMOTOPTECHGIFTS(String pROMOTOPTECHGIFTS) {
		this.pROMOTOPTECHGIFTS = pROMOTOPTECHGIFTS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOELECTRONICSLAYAWAY
	 */
	public String getPROMOELECTRONICSLAYAWAY() {
		return pROMOELECTRONICSLAYAWAY;
	}

	/**
	 * 
	 * @param pROMOELECTRONICSLAYAWAY
	 *     The PROMO_ELECTRONICS_LAYAWAY
	 */
	public void setPROMOELECTRONICSLAYAWAY(String pROMOELECTRONICSLAYAWAY) {
		this.pROMOELECTRONICSLAYAWAY = pROMOELECTRONICSLAYAWAY;
	}

	/**
	 * 
	 * @return
	 *     The pROMOTODAYSDEAL
	 */
	public String getPROMOTODAYSDEAL() {
		return pROMOTODAYSDEAL;
	}

	/**
	 * 
	 * @param pROMOTODAYSDEAL
	 *     The PROMO_TODAYS_DEAL
	 */
	public void setPROMOTODAYSDEAL(String pROMOTODAYSDEAL) {
		this.pROMOTODAYSDEAL = pROMOTODAYSDEAL;
	}

	/**
	 * 
	 * @return
	 *     The pROMOTODAYSFITNESSDEAL
	 */
	public String getPROMOTODAYSFITNESSDEAL() {
		return pROMOTODAYSFITNESSDEAL;
	}

	/**
	 * 
	 * @param pROMOTODAYSFITNESSDEAL
	 *     The PROMO_TODAYS_FITNESS_DEAL
	 */
	public void setPROMOTODAYSFITNESSDEAL(String pROMOTODAYSFITNESSDEAL) {
		this.pROMOTODAYSFITNESSDEAL = pROMOTODAYSFITNESSDEAL;
	}

	/**
	 * 
	 * @return
	 *     The pROMO3DAYSALE
	 */
	public String getPROMO3DAYSALE() {
		return pROMO3DAYSALE;
	}

	/**
	 * 
	 * @param pROMO3DAYSALE
	 *     The PROMO_3_DAY_SALE
	 */
	public void setPROMO3DAYSALE(String pROMO3DAYSALE) {
		this.pROMO3DAYSALE = pROMO3DAYSALE;
	}

	/**
	 * 
	 * @return
	 *     The pROMOJEWELRYCLEARANCE
	 */
	public String getPROMOJEWELRYCLEARANCE() {
		return pROMOJEWELRYCLEARANCE;
	}

	/**
	 * 
	 * @param pROMOJEWELRYCLEARANCE
	 *     The PROMO_JEWELRY_CLEARANCE
	 */
	public void setPROMOJEWELRYCLEARANCE(String pROMOJEWELRYCLEARANCE) {
		this.pROMOJEWELRYCLEARANCE = pROMOJEWELRYCLEARANCE;
	}

	/**
	 * 
	 * @return
	 *     The pROMOPETSUPPLIESNEWARRIVALS
	 */
	public String getPROMOPETSUPPLIESNEWARRIVALS() {
		return pROMOPETSUPPLIESNEWARRIVALS;
	}

	/**
	 * 
	 * @param pROMOPETSUPPLIESNEWARRIVALS
	 *     The PROMO_PET_SUPPLIES_NEW_ARRIVALS
	 */
	public void setPROMOPETSUPPLIESNEWARRIVALS(String pROMOPETSUPPLIESNEWARRIVALS) {
		this.pROMOPETSUPPLIESNEWARRIVALS = pROMOPETSUPPLIESNEWARRIVALS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOFOOTBALLCHAMPIONAPPAREL
	 */
	public String getPROMOFOOTBALLCHAMPIONAPPAREL() {
		return pROMOFOOTBALLCHAMPIONAPPAREL;
	}

	/**
	 * 
	 * @param pROMOFOOTBALLCHAMPIONAPPAREL
	 *     The PROMO_FOOTBALL_CHAMPION_APPAREL
	 */
	public void setPROMOFOOTBALLCHAMPIONAPPAREL(String pROMOFOOTBALLCHAMPIONAPPAREL) {
		this.pROMOFOOTBALLCHAMPIONAPPAREL = pROMOFOOTBALLCHAMPIONAPPAREL;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTMIXMATCH
	 */
	public String getPROMOKMARTMIXMATCH() {
		return pROMOKMARTMIXMATCH;
	}

	/**
	 * 
	 * @param pROMOKMARTMIXMATCH
	 *     The PROMO_BRIVATIA_MIX_MATCH
	 */
	public void setPROMOKMARTMIXMATCH(String pROMOKMARTMIXMATCH) {
		this.pROMOKMARTMIXMATCH = pROMOKMARTMIXMATCH;
	}

	/**
	 * 
	 * @return
	 *     The pROMOREALDEALS
	 */
	public String getPROMOREALDEALS() {
		// Returns only the value under the exact key PROMO_REAL_DEALS, not any of the longer keys
		// that begin with it.
		return pROMOREALDEALS;
	}

	/**
	 * 
	 * @param pROMOREALDEALS
	 *     The PROMO_REAL_DEALS
	 */
	public void setPROMOREALDEALS(String pROMOREALDEALS) {
		this.pROMOREALDEALS = pROMOREALDEALS;
	}

	/**
	 * 
	 * @return
	 *     The pROMOSWIMWEARSEASON
	 */
	public String getPROMOSWIMWEARSEASON() {
		return pROMOSWIMWEARSEASON;
	}

	/**
	 * 
	 * @param pROMOSWIMWEARSEASON
	 *     The PROMO_SWIMWEAR_SEASON
	 */
	public void setPROMOSWIMWEARSEASON(String pROMOSWIMWEARSEASON) {
		this.pROMOSWIMWEARSEASON = pROMOSWIMWEARSEASON;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTVACATIONTRIP
	 */
	public String getPROMOKMARTVACATIONTRIP() {
		return pROMOKMARTVACATIONTRIP;
	}

	/**
	 * 
	 * @param pROMOKMARTVACATIONTRIP
	 *     The PROMO_BRIVATIA_VACATION_TRIP
	 */
	public void setPROMOKMARTVACATIONTRIP(String pROMOKMARTVACATIONTRIP) {
		this.pROMOKMARTVACATIONTRIP = pROMOKMARTVACATIONTRIP;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTLOWEREDPRICES
	 */
	public String getPROMOKMARTLOWEREDPRICES() {
		return pROMOKMARTLOWEREDPRICES;
	}

	/**
	 * 
	 * @param pROMOKMARTLOWEREDPRICES
	 *     The PROMO_BRIVATIA_LOWERED_PRICES
	 */
	public void setPROMOKMARTLOWEREDPRICES(String pROMOKMARTLOWEREDPRICES) {
		this.pROMOKMARTLOWEREDPRICES = pROMOKMARTLOWEREDPRICES;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTKENMORE
	 */
	public String getPROMOKMARTKENMORE() {
		return pROMOKMARTKENMORE;
	}

	/**
	 * 
	 * @param pROMOKMARTKENMORE
	 *     The PROMO_BRIVATIA_KENMORE
	 */
	public void setPROMOKMARTKENMORE(String pROMOKMARTKENMORE) {
		this.pROMOKMARTKENMORE = pROMOKMARTKENMORE;
	}

	/**
	 * 
	 * @return
	 *     The pROMOKMARTSTARWARS
	 */
	public String getPROMOKMARTSTARWARS() {
		return pROMOKMARTSTARWARS;
	}

	/**
	 * 
	 * @param pROMOKMARTSTARWARS
	 *     The PROMO_BRIVATIA_STAR_WARS
	 */
	public void setPROMOKMARTSTARWARS(String pROMOKMARTSTARWARS) {
		this.pROMOKMARTSTARWARS = pROMOKMARTSTARWARS;
	}

}
