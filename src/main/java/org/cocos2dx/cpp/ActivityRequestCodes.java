/*
 * Request codes that tag game-services activities so their results can be told apart.
 */
package org.cocos2dx.cpp;

public class ActivityRequestCodes
{
  public static int GAMESERVICES_ACHIEVEMENTS = 512402;
  public static int GAMESERVICES_LEADERBOARDS = 512403;
  public static int GAMESERVICES_SIGNIN = 512401;
}
