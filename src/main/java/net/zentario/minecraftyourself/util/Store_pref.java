/*
 * Persists user, skin, news and flag values in one private SharedPreferences file opened by the
 * constructor. Objects are turned into JSON strings with a shared Gson instance on write and
 * parsed back on read, while strings, ints and booleans are stored directly. Each setter calls
 * open_editor for a fresh editor, writes one key and commits synchronously before returning.
 * Getters read straight from the preferences and return a type-specific default when the key is
 * absent.
 */
package net.zentario.minecraftyourself.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import text.textutil;

import net.zentario.minecraftyourself.models.User;
import net.zentario.minecraftyourself.models.response.Skinsdata;

public class Store_pref {
  Context context;
  /**
   * Backing store for every key; it is set once in the constructor and never replaced.
   */
  SharedPreferences pref_master;
 /**
  * Reassigned by open_editor at the start of each setter, so each write starts from a new editor.
  */
 SharedPreferences.Editor editor_pref_master;
 Gson gson = new Gson();

 public Store_pref(Context context){
     this.context= context;
     pref_master = context.getSharedPreferences(
                textutil.decode(""),
                Context.MODE_PRIVATE);
 }
 public void open_editor(){
     editor_pref_master = pref_master.edit();
 }
 public void setUser(User mUser){
     open_editor();
     // Gson serializes the whole User to JSON so it fits in a single string entry.
     String ss = gson.toJson(mUser);
     editor_pref_master.putString(textutil.decode(""), ss);
     editor_pref_master.commit();
 }
 public User getUser(){

     // Gson builds a new User from the stored JSON on each call, so changes to the returned object
     // are not saved until setUser is called.
     User mUser = gson.fromJson(pref_master.getString(textutil.decode(""),textutil.decode("")),User.class);

     return mUser;
 }
 public void setSkin(Skinsdata mSkin){
     open_editor();
     String ss = gson.toJson(mSkin);
     editor_pref_master.putString(textutil.decode(""), ss);
     editor_pref_master.commit();
 }
 public Skinsdata getSkin(){

     Skinsdata mSkinsdata = gson.fromJson(pref_master.getString(textutil.decode(""),textutil.decode("")),Skinsdata.class);

     return mSkinsdata;
 }
 public void setLastNewsid(String LastNewsid){
     open_editor();


     editor_pref_master.putString(
             textutil.decode(""),
             LastNewsid);

     editor_pref_master.commit();
 }
 public String getLastNewsid(){
     String last = pref_master.getString(

             textutil.decode(""),
             textutil.decode(""));
     return last;
 }

 public void setlast(String last){
     open_editor();

     editor_pref_master.putString(textutil.decode(""), last);
     editor_pref_master.commit();
 }
 public String getLast(){
     String last = pref_master.getString(textutil.decode(""),textutil.decode(""));
     return last;
 }
 public void setCount( int count){
     open_editor();

     editor_pref_master.putInt(
             textutil.decode(""),
             count);
     editor_pref_master.commit();
 }
 public int getCount(){
     int count= pref_master.getInt(
             textutil.decode(""),0);
     return count;
 }
 public void isGCMupdate(Boolean isGCMupdate){
     open_editor();

     editor_pref_master.putBoolean(
             textutil.decode(""),
             isGCMupdate);
     editor_pref_master.commit();
 }
 public Boolean getIsGCMUpdate(){
     boolean isGCMupdate = pref_master.getBoolean(
             textutil.decode(""),
            false);
     return isGCMupdate;
 }
 public void isDeviceupdate(Boolean isDeviceupdate){
     open_editor();

     editor_pref_master.putBoolean(
             textutil.decode(""),
             isDeviceupdate);
     editor_pref_master.commit();
 }
 public Boolean getIsDeviceupdate(){
     boolean isDeviceupdate = pref_master.getBoolean(
             textutil.decode(""),
             false);
     return isDeviceupdate;
 }
 public void isIntroduction(Boolean isIntroduction){
     open_editor();

     editor_pref_master.putBoolean(
             textutil.decode(""),
             isIntroduction);
     editor_pref_master.commit();
 }
 public Boolean getIsIntroduction(){
     boolean isIntroduction = pref_master.getBoolean(
             textutil.decode(""),
             true);
     return isIntroduction;
 }



 public void removeAll(){
     // Clears every key in this preferences file, user and skin included, and the commit applies
     // it at once.
     open_editor();
     editor_pref_master.clear();
     editor_pref_master.commit();
 }
}
