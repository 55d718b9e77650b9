/*
 * Empty type that onInitResult receives; it carries no data.
 */
package com.evvavio.sdk;

public class InitResult {
}
