package kd.bos.service;

import java.util.ServiceLoader;

/**
 * Finds service implementations through META-INF/services.
 */
public class ServiceSvcFactory {

    /**
     * The first implementation of the type that ServiceLoader finds, or null.
     */
    public static Object getService(Class<?> type) {
        return ServiceLoader.load(type).findFirst().orElse(null);
    }
}
