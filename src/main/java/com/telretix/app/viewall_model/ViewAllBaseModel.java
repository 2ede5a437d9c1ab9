/*
 * Empty base type with no members; YoutubeDataModel extends it.
 */
package com.telretix.app.viewall_model;

public class ViewAllBaseModel {

}
