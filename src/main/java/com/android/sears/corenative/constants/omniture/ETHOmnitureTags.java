/*
 * Holds the fixed page names and click labels for the campaign named by TH_CAMPAIGN as plain
 * string constants with no behaviour. Each label spells a path of screens joined by " > ",
 * starting from the landing page, so where a label sits in the flow can be read from its text.
 * Most values end in a trailing space, while CLICK_AGE_CONFIRM, CLICK_OPTIN_FAIL and
 * CLICK_CONT_SHOP do not.
 */
package com.android.sears.corenative.constants.omniture;

public class ETHOmnitureTags {

    /**
     * Campaign identifier, kept apart from the page and click paths below and without the "ETH"
     * prefix they share.
     */
    public static final String TH_CAMPAIGN = "ElfinToyHunt";

    /**
     * Page names that the click labels below extend. For example, PAGE_SWEEPS is
     * PAGE_GAME_COMPLETED followed by "> Sweeps ".
     */
    public static final String PAGE_LANDING = "ETH Landing Page ";
    public static final String PAGE_AGE_GATE = "ETH Landing Page > Age Gate ";
    public static final String PAGE_AGE_NAQ = "ETH Landing Page > Age Gate > NAQ ";
    public static final String PAGE_SYWB_OPTIN = "ETH Landing Page SYWB OPT IN ";
    public static final String PAGE_BTS_PLP_LANDING = "ETH PLP Landing Page ";
    public static final String PAGE_GAME_COMPLETED = "ETH Landing Page > TH Success ";

    public static final String PAGE_SWEEPS = "ETH Landing Page > TH Success > Sweeps ";
    public static final String CLICK_SWEEPS_QUIT = "ETH Landing Page > TH Success > Sweeps > Quit ";
    public static final String CLICK_SWEEPS_COMPLETED = "ETH Landing Page > TH Success > Sweeps > Completed ";
    public static final String CLICK_SWEEPS_CLOSE = "ETH Landing Page > TH Success > Sweeps > Close ";
    public static final String CLICK_SWEEPS_CONTINUE = "ETH Landing Page > TH Success > Sweeps > Continue ";

    public static final String CLICK_AGE_CONFIRM = "ETH Landing Page > Age Gate > Confirm Age";

    /**
     * The failure label has no trailing space, while its two follow-ups add " > Just Play " and "
     * > Later " after it.
     */
    public static final String CLICK_OPTIN_FAIL = "ETH Landing Page SYWB OPT IN > Email Opt In Failure";
    public static final String CLICK_OPTIN_FAIL_JUSTPLAY = "ETH Landing Page SYWB OPT IN > Email Opt In Failure > Just Play ";
    public static final String CLICK_OPTIN_FAIL_LATER = "ETH Landing Page SYWB OPT IN > Email Opt In Failure > Later ";
    public static final String CLICK_OPTIN_SUCCESS = "ETH Landing Page SYWB OPT IN > Email Opt In Success ";
    public static final String CLICK_OPTIN_SUCCESS_OK = "ETH Landing Page SYWB OPT IN > Email Opt In Success > OK Clicked ";
    public static final String CLICK_OPTIN_NOW = "ETH Landing Page SYWB OPT IN > Opt In Now ";
    public static final String CLICK_JUST_PLAY = "ETH Landing Page SYWB OPT IN > Just Play The Game ";

    public static final String CLICK_PLAY_AGAIN = "ETH Landing Page > TH Success > Play Again ";
    public static final String CLICK_SYW_MEM = "ETH Landing Page > TH Success > Play Rewards Game ";
    public static final String CLICK_NOT_SYW_MEM = "ETH Landing Page > TH Success > Play Rewards Game > NO SYWRP ";

    public static final String CLICK_SOR = "ETH Landing Page > SOR Clicked ";

    public static final String CLICK_SCAN_NOW = "ETH Landing Page > Start Scanning ";
    public static final String CLICK_SCAN_ANOTHER = "ETH Landing Page > Scan AC ";
    public static final String CLICK_SCAN_COMPLETED = "ETH Landing Page > Image Scan Completed ";
    public static final String CLICK_CONT_SHOP = "ETH Landing Page > Age Gate > NAQ > Continue Shopping";
    public static final String CLICK_SIGNIN = "ETH Landing Page > Sign In To Play ";

    public static final String CLICK_HINT = "ETH Landing Page > Hint Clicked ";
    /**
     * These two clicks build on PAGE_BTS_PLP_LANDING rather than on the main landing page path.
     */
    public static final String CLICK_BTS_PLP = "ETH PLP Landing Page > PLP Link Clicked ";
    public static final String CLICK_BTS_DAP = "ETH PLP Landing Page > ETH Link Clicked ";

    /**
     * Outcome suffixes that start with "> " and name no page of their own. Appended to a value
     * ending in a space, PAGE_SWEEPS + SUCCESS gives "ETH Landing Page > TH Success > Sweeps >
     * Success ".
     */
    public static final String FAILURE = "> Failure ";
    public static final String SUCCESS = "> Success ";
}
