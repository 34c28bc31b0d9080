package unnamed;

import org.joda.time.DateTimeUtils;
import org.junit.rules.ExternalResource;

/**
 * Sets the date that DateUtil reads as today to 18 Dec 2026 (noon UTC) for one test.
 */
public class FixedToday extends ExternalResource {
    @Override
    protected void before() {
        DateTimeUtils.setCurrentMillisFixed(1797595200000L);
    }

    @Override
    protected void after() {
        DateTimeUtils.setCurrentMillisSystem();
    }
}
