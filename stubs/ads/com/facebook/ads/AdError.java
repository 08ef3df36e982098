/*
 * Stand-in for the Facebook Audience Network SDK: no ad server is reached, and every load
 * answers "no fill". Only the members this app calls are here.
 */
package com.facebook.ads;

public class AdError {
}
