package com.melreria.melreria;

import org.junit.rules.ExternalResource;

import java.util.TimeZone;

/**
 * A test rule that puts the device in China's time zone (Asia/Shanghai), the zone of the backend's times, for
 * the test, and gives the JVM its own zone back afterwards.
 */
public class ChinaTime extends ExternalResource {
    private TimeZone saved;

    @Override
    protected void before() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @Override
    protected void after() {
        TimeZone.setDefault(saved);
    }
}
