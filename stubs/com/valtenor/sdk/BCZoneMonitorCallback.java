// Stand-in for the ValteNor beacon SDK zone-monitor callback (com.valtenor.sdk.BCZoneMonitorCallback).
package com.valtenor.sdk;

import java.util.Date;
import java.util.List;

public interface BCZoneMonitorCallback {
    void didEnterSite(BCSite site);

    void didExitSite(BCSite site);

    void didEnterZone(BCZone zone);

    void didReenterZone(BCZone zone);

    void didExitZone(BCZone zone);

    void willSuspendMonitoringInSite(BCSite site, Date until);

    void willResumeMonitoringInSite(BCSite site);

    void didDwellInZone(BCZone zone, Integer seconds);

    void inZone(BCZone zone, long enterTime, long dwellTime, long forEventTime);

    void didRangeBeacons(List<BCBeacon> beacons, BCZone zone);
}
