package com.adobe.target.mobile;

import android.app.Application;
import android.content.res.AssetManager;

import com.adobe.marketing.mobile.MobileCore;
import com.adobe.target.mobile.preferences.TargetPreferences;
import com.adobe.target.mobile.device.CommonUtils;
import com.adobe.target.mobile.core.AdobeTargetUIEditor;
import com.adobe.target.mobile.core.util.TargetLog;
import com.adobe.target.mobile.model.ADBMobileConfig;

import java.util.Locale;
import java.util.Map;

/**
 * Static entry point. Parameters set before registration are kept in static fields and handed to
 * the preferences by setParameters during registration.
 */
public class TargetVEC
{
  private static final String TAG = TargetVEC.class.getName();
  private static final String applicationNotFoundErrorMessage = "Please ensure that MobileCore.setApplication(this) is called before registering TargetVEC extension";
  private static TargetParameters globalRequestParameters;
  private static TargetParameters requestParameters;

  /**
   * Gets the third-party ID.
   *
   * @return {String} The stored third-party ID, or null if the library is not initialized.
   */
  public static String getThirdPartyId()
  {
    // A null instance means AdobeTargetUIEditor.init has not run yet, so there is nothing stored
    // to read.
    if (AdobeTargetUIEditor.getInstance() == null)
    {
      TargetLog.warning(TAG, "Target get third partyId failed - Target Mobile library not initialized.");
      return null;
    }
    return TargetPreferences.getInstance().getThirdPartyId();
  }

  /**
   * Prefetches offers in the foreground.
   */
  public static void prefetchOffers()
  {
    AdobeTargetUIEditor targetInstance = AdobeTargetUIEditor.getInstance();

    if (targetInstance == null)
    {
      TargetLog.warning(TAG, "Target offer prefetch failed - Target Mobile library not initialized");
      return;
    }
    targetInstance.startDelivery(false);
  }

  /**
   * Prefetches offers in the background.
   */
  public static void prefetchOffersBackground()
  {
    AdobeTargetUIEditor targetInstance = AdobeTargetUIEditor.getInstance();

    if (targetInstance == null)
    {
      TargetLog.warning(TAG, "Target offer prefetch failed - Target Mobile library not initialized");
      return;
    }
    targetInstance.startDelivery(true);
  }

  /**
   * Used to register Target extension into the SDK.
   * Requires the Application to be set on {@link MobileCore} first
   * for the proper registration of the {@link AdobeTargetUIEditor}
   */
  public static void registerExtension()
  {
    // Registration needs the Application from MobileCore. Without it, the method logs and returns
    // before anything is initialised.
    Application application = MobileCore.getApplication();
    if (application == null)
    {
      TargetLog.error(TAG, applicationNotFoundErrorMessage);
      return;
    }

    setStrictMode();
    // Initialize the editor with the application
    AdobeTargetUIEditor.init(application);
    // Runs after init so that parameters set before registration, which were only held in the
    // static fields, reach the preferences.
    setParameters();
    // trigger editor or delivery initialization as appropriate
    AdobeTargetUIEditor.getInstance().startAuthoringOrDelivery();
  }

  /**
   * Used to register Target extension into the SDK with the given configuration data.
   * <p>
   * @param application An Application instance.
   * @param configData A Map instance that gets utilized for registering the extension.
   */
  private static void registerExtension(final Application application, final Map<String, String> configData)
  {
    setStrictMode();

    if (!validateConfigData(configData))
    {
      return;
    }

    // invoke the public editor init method pass over the application and the configuration data
    AdobeTargetUIEditor.init(application, configData);
    setParameters();

    // refresh the mboxes
    AdobeTargetUIEditor.getInstance().refreshAuthoringOffers();
  }

  /**
   * Used to register Target Virtual Experience Composer into the SDK
   * <p>
   * @param forceLocalConfig A boolean flag that forces the app to use local config or not.
   * Set it to
   * true - when you like to use local configuration data provided in the App Assets file
   * false - when you like to use dynamic configuration data
   */
  public static void registerExtension(final boolean forceLocalConfig)
  {
    // False uses dynamic configuration. True reads ADBMobileConfig.json from the app assets and
    // fails, with a logged error, if that file is missing, empty or invalid.
    if (!forceLocalConfig)
    {
      registerExtension();
      return;
    }

    Application application = MobileCore.getApplication();
    if (application == null)
    {
      TargetLog.error(TAG, applicationNotFoundErrorMessage);
      return;
    }

    AssetManager assetManager = application.getAssets();
    if (!CommonUtils.hasBundledConfig(assetManager))
    {
      TargetLog.error(TAG, "ADBMobileConfig.json SDK config file doesn't exist in app assets.");
      return;
    }

    String configData = CommonUtils.readBundledConfig(assetManager);

    if (configData == null)
    {
      TargetLog.error(TAG, "No data loaded from ADBMobileConfig.json SDK config file.");
      return;
    }

    // The map built from the file is checked again, so a config without the org id or client code
    // still stops registration.
    ADBMobileConfig config = CommonUtils.parseConfig(configData);
    if (config.isValidConfig())
    {
      Map<String, String> map = CommonUtils.buildConfigMap(config);
      if (!validateConfigData(map))
      {
        return;
      }

      setStrictMode();
      AdobeTargetUIEditor.init(application, map);
      setParameters();
      // This path refreshes authoring offers rather than calling startAuthoringOrDelivery as the
      // dynamic path does.
      AdobeTargetUIEditor.getInstance().refreshAuthoringOffers();
    }
    else
    {
      TargetLog.error(TAG, "ADBMobileConfig.json bundle file is corrupted or has missing attributes.");
    }
  }

  /**
   * Resets globally set {@link TargetParameters}.
   *
   * @see {@link TargetVEC#setGlobalRequestParameters(TargetParameters)}
   */
  public static void resetGlobalRequestParameters()
  {
    setGlobalRequestParameters(null);
  }

  /**
   * Sets globally scoped parameters.
   *
   * @param targetParameters {@link TargetParameters} object
   */
  public static void setGlobalRequestParameters(final TargetParameters targetParameters)
  {
    // The value is always kept, even before initialisation, and is handed over at registration. A
    // null reset before registration is not passed on there, because setParameters skips null.
    globalRequestParameters = targetParameters;

    if (AdobeTargetUIEditor.getInstance() != null)
    {
      TargetPreferences.getInstance().setGlobalRequestParams(targetParameters);
    }
  }

  /**
   * Passes the stored global and request parameters on to the preferences.
   */
  private static void setParameters()
  {
    if (globalRequestParameters != null)
    {
      TargetPreferences.getInstance().setGlobalRequestParams(globalRequestParameters);
    }
    if (requestParameters != null)
    {
      TargetPreferences.getInstance().setRequestParams(requestParameters);
    }
  }

  /**
   * Sets request scoped parameters.
   *
   * @param targetParameters {@link TargetParameters} object
   */
  public static void setRequestParameters(final TargetParameters targetParameters)
  {
    // Same rule as the global parameters: kept now and handed to the preferences at registration
    // if the library is not yet initialised.
    requestParameters = targetParameters;

    if (AdobeTargetUIEditor.getInstance() != null)
    {
      TargetPreferences.getInstance().setRequestParams(targetParameters);
    }
  }

  private static void setStrictMode()
  {
  }

  /**
   * Sets the third party ID provided by the developer.
   * <p>
   * @param thirdPartyId the third-party ID; must not be null or empty
   */
  public static void setThirdPartyId(final String thirdPartyId)
  {
    // Null or empty IDs are rejected before the initialisation check, so they are never stored.
    if (CommonUtils.isEmpty(thirdPartyId))
    {
      TargetLog.warning(TAG, "Target set third partyId failed - null or empty values are not allowed for thirdPartyId");
      return;
    }

    if (AdobeTargetUIEditor.getInstance() == null)
    {
      TargetLog.warning(TAG, "Target set third partyId failed - Target Mobile library not initialized.");
      return;
    }

    TargetPreferences.getInstance().setThirdPartyId(thirdPartyId);
  }

  /**
   * Selects the view with the given name.
   * <p>
   * @param mboxName the view name; it is passed on in lower case
   */
  public static void targetView(final String mboxName)
  {
    targetView(mboxName, null);
  }

  /**
   * Selects the view with the given name.
   * <p>
   * @param mboxName the view name; it is passed on in lower case
   * @param requestParameters a request scoped parameters.
   */
  public static void targetView(final String mboxName, final TargetParameters requestParameters)
  {
    // An empty name returns before the request parameters are stored. Request parameters persist
    // after this call and are replaced only by a later non-null value.
    if (CommonUtils.isEmpty(mboxName))
    {
      TargetLog.error(TAG, "Target view name must not be null or empty");
      return;
    }

    if (requestParameters != null)
    {
      setRequestParameters(requestParameters);
    }

    AdobeTargetUIEditor adobeTargetUIEditor = AdobeTargetUIEditor.getInstance();
    if (adobeTargetUIEditor != null)
    {
      // Names are lower-cased independently of the device locale, so "Home" and "HOME" select the same view.
      adobeTargetUIEditor.selectView(mboxName.toLowerCase(Locale.ROOT));
    }
  }

  /**
   * Only the presence of the keys is checked. A key whose value is empty or null still passes,
   * while a null or empty map fails.
   */
  private static boolean validateConfigData(final Map<String, String> configData)
  {
    if (CommonUtils.isEmpty(configData))
    {
      TargetLog.error(TAG, "Please pass valid configuration data map for enabling the visual editor");
      return false;
    }

    // check for Experience Cloud org id
    if (!configData.containsKey("experienceCloud.org"))
    {
      TargetLog.error(TAG, "Please pass valid 'experienceCloud.org' for enabling the visual editor");
      return false;
    }

    // Check for Target client code
    if (!configData.containsKey("target.clientCode"))
    {
      TargetLog.error(TAG, "Please pass valid 'target.clientCode' for enabling the visual editor");
      return false;
    }

    return true;
  }
}
