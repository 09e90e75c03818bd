/*
 * Builds the analytics agent by reflection, so the implementation class can be chosen by name at
 * run time.
 */
package com.common.analytics;

/**
 * Creates the statistics agent by class name through its no-arg constructor. A null name, or any
 * failure, gives null.
 */
public class AgentFactory {

    public static AnalyticsAgent createAgent(String className) {
        if (className == null) {
            return null;
        }
        try {
            // forName also initialises the class, so its static setup runs here.
            Class<?> clazz = Class.forName(className);
            return (AnalyticsAgent) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
