// Stand-in for the cocos2d-x engine's helper: keeps the last result handed to the native game.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
	public static int smsBuyResult;

	public static void setSmsBuyResult(int result) {
		smsBuyResult = result;
	}
}
