/*
 * Holds one word row, made up of its row id, text, category, length and status, with getters and
 * setters and no other logic. The length is set on its own and is never computed from the word
 * text.
 */
package com.LanveVo.WordDetective;

public class Word {

	private long lngRowId = 0;
	/**
	 * Status starts as "N", the same value Settings passes when it resets a game type.
	 */
	private String strWord = "", strCategory = "", strStatus="N";
	private int intLength = 0;

	public String getCategory() {
		return strCategory;
	}

	public int getLength() {
		return intLength;
	}

	public long getRowId() {
		return lngRowId;
	}

	public String getStatus() {
		return strStatus;
	}

	public String getWord() {
		return strWord;
	}

	public void setCategory(String strCategory) {
		this.strCategory = strCategory;
	}

	public void setLength(int intLength) {
		this.intLength = intLength;
	}

	public void setRowId(long lngRowId) {
		this.lngRowId = lngRowId;
	}

	public void setStatus(String strStatus) {
		this.strStatus = strStatus;
	}

	public void setWord(String strWord) {
		this.strWord = strWord;
	}

	
}
