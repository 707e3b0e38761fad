/*
 * Two-constant enum naming a platform kind: Game or Track.
 */
package com.lorvimex.tianyu.collect;

public enum PlatformType {

    /**
     *  Game 中是指游戏
     */
    Game, Track
}
