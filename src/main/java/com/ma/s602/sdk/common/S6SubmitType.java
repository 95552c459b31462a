/*
 * Which moment a role report marks: entering the game, creating a role, or levelling up.
 */
package com.ma.s602.sdk.common;

public enum S6SubmitType {
    LOGIN_GAME, CREATE_ROLE, UPLEVEL_ROLE
}
