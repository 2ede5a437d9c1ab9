/*
 * An empty type: no fields or methods, so it holds no data.
 */
package com.telretix.app.forum.model.feedserviceoutput;

public class User__ {
}
