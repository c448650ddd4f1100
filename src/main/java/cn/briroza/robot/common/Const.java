/*
 * Builds each endpoint address once, when the class loads, by appending a path to the base, so
 * setting robot.server after that changes none of them.
 */
package cn.briroza.robot.common;

/**
 * Server addresses, under the system property robot.server.
 */
public class Const {

    public static final String BASE = System.getProperty("robot.server", "http://localhost:8080/");

    public static final String USERAGREEMENT = BASE + "config";

    public static final String UPLOADSPLASHLOG = BASE + "splashlog";

    public static final String SEARCHKEYWORD = BASE + "search";

    public static final String HOTKEYWORD = BASE + "hot";
}
