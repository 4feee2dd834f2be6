/*
 * Optional hook the manager calls with an event's type, name and map before fan-out.
 */
package clover.golden.redeem.rewards.match.tb.statistical;

import java.util.Map;

public interface EventLogger {
    void log(int type, String eventName, Map<String, Object> map);
}
