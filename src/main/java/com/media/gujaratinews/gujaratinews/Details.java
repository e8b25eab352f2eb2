/*
 * Gson model for one radio entry in a details array. Each field accepts its main JSON key or the
 * listed alternates, so "radio_name" or "name" also fill radioTitle, and "url" fills radioUrl. The
 * main keys match what DatabaseAdapter writes into FM_Response.
 */
package com.media.gujaratinews.gujaratinews;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Details {

 /**
  * Integer, not int, so a missing radio_id leaves the field null.
  */
 @SerializedName("radio_id")
 @Expose
 private Integer radioId;
 @SerializedName(value = "radio_title", alternate = {"radio_name", "name"})
 @Expose
 private String radioTitle;
 @SerializedName(value = "radio_img", alternate = {"radio_img_url", "img"})
 @Expose
 private String radioImg;
 @SerializedName(value = "radio_url", alternate = "url")
 @Expose
 private String radioUrl;
 @SerializedName(value = "radio_type", alternate = "stream_type")
 @Expose
 private String radioType;
 @SerializedName("type")
 @Expose
 private String type;

 public Integer getRadioId() {
  return radioId;
 }

 public void setRadioId(Integer radioId) {
  this.radioId = radioId;
 }

 public String getRadioTitle() {
  return radioTitle;
 }

 public void setRadioTitle(String radioTitle) {
  this.radioTitle = radioTitle;
 }

 public String getRadioImg() {
  return radioImg;
 }

 public void setRadioImg(String radioImg) {
  this.radioImg = radioImg;
 }

 public String getRadioUrl() {
  return radioUrl;
 }

 public void setRadioUrl(String radioUrl) {
  this.radioUrl = radioUrl;
 }

 public String getRadioType() {
  return radioType;
 }

 public void setRadioType(String radioType) {
  this.radioType = radioType;
 }

 public String getType() {
  return type;
 }

 public void setType(String type) {
  this.type = type;
 }

}
