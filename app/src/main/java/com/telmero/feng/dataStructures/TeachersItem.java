/*
 * Teacher entry whose single field maps to the JSON key "TName" through Gson's SerializedName;
 * toString prints that name.
 */
package com.telmero.feng.dataStructures;

import com.google.gson.annotations.SerializedName;

public class TeachersItem{

	@SerializedName("TName")
	private String tName;

	public void setTName(String tName){
		this.tName = tName;
	}

	public String getTName(){
		return tName;
	}

	@Override
 	public String toString(){
		return 
			"TeachersItem{" + 
			"tName = '" + tName + '\'' + 
			"}";
		}
}
