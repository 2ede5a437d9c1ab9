/*
 * An empty class, so parsing into it keeps no fields at all.
 */
package com.telretix.app.response.device;

public class RegisterDeviceResponse {
}
