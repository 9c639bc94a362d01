/*
 * Empty class with no members, so it holds no state and runs nothing.
 */
package com.tormetix.together;

public class DataBindingInfo {
}
