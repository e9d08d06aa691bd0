/*
 * Shared string names and settings: preference and event keys, store type name, access keys,
 * radius and count values kept as strings, and a service URL. BSLLogger reads storeType, store,
 * zipcode and SYWR_NUMBER from preferences through these names.
 */
package sears.com.uxlibrary.global;

public class Constants {
	public static final String KEY_EVENT = "event";
	public static final String USE_CASE_ID = "UseCaseId";
	public static final String EVENT_ID = "EventID";
	public static final String KEY_CONFIG_FILE = "ConfigurationFile";
	public static final String KEY_STORE_OPEN = "StoreOpen";
	public static final String KEY_STORE_CLOSE = "StoreClose";
	public static final String IS_TIMER_EVENT = "isTimerEvent";
	public static final String IS_REMINDER_TIMER = "isReminderTimer";
	public static final String KEY_REMINDER_USE_CASE = "ReminderUseCase";
	public static final String KEY_TARGET_DEPARTMENT_USE_CASE = "TargetDeptUseCase";
	public static final String EVENT_DISPLAY_ORDER = "eventDisplayOrder";
	public static final String KEY_TARGET_DEPARTMENTS = "targetDepartments";
	public static final String KEY_TARGET_DEPARTMENT = "targetDepartment";
	public static final String KEY_DEPARTMENT = "department";
	public static final String KEY_STORE = "store";
	/**
	 * BSLLogger compares the stored value under this key with STORE_NAME, ignoring case, to choose
	 * the app name and channel.
	 */
	public static final String KEY_STORE_TYPE = "storeType";
	public static final String STORE_NAME ="SEARS";
	public static String SYWR_NUMBER_PARAM ="SYWR_NUMBER";
	public static final String TIMER_CASE_OPTION="timerCaseOption";
	public static final String KEY_MEMBER_OPTIN="memberOptInForNotification";
	public static final String ZIPCODE="zipcode";
	public static final String KEY_IVPU_ARRAY = "IvpuStringArray";
	/**
	 * Same text as the key BSLLogger.allowLogging reads; a stored "true" there limits logging to
	 * PROD level.
	 */
	public static final String KEY_IS_BEACON_PROD = "isBeaconProd";
	public static final String CASE_OPTION_OBJECT="CaseOptionObject";
	public static final String TIMER_EVENT_ID="TimerEventId";

	public static final String ACCESS_KEY_SEARS = "YOUR_ACCESS_KEY_1";
	public static final String ACCESS_KEY_BRIVATIA = "YOUR_ACCESS_KEY_2";
	public static final String ACCESS_KEY_SYW = "YOUR_ACCESS_KEY_3";

	/**
	 * These numbers are kept as strings, so readers must parse them before using them as numbers.
	 */
	public static final String DEFAULT_GEOFENCE_RADIUS = "1000";
	public static final String MAX_DFDM_STORES_NO = "20";
	public static final String DFDM_RADIUS = "100";

	public static final String BSL_URL_PARAMS = "http://beacon.example:8180/beacon/services/v2/usecase/data";

}
