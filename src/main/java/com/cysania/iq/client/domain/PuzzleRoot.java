/*
 * Holds a parsed result made of a list of PuzzleItem entries and five String values, each reached
 * through a plain getter and setter with no validation.
 */
package com.cysania.iq.client.domain;

import java.util.List;

public class PuzzleRoot {

	private String puzzle_amount;
	private List<PuzzleItem> puzzle_list;
	private String star_all;
	private String status;
	private String userLevel;
	private String user_index;

	public String getPuzzle_amount() {
		return puzzle_amount;
	}

	public void setPuzzle_amount(String puzzle_amount) {
		this.puzzle_amount = puzzle_amount;
	}

	/**
	 * Returns the stored list itself; it is null until set, so callers iterating it must check for
	 * null first.
	 */
	public List<PuzzleItem> getPuzzle_list() {
		return puzzle_list;
	}

	/**
	 * Keeps the given list reference without copying.
	 */
	public void setPuzzle_list(List<PuzzleItem> puzzle_list) {
		this.puzzle_list = puzzle_list;
	}

	public String getStar_all() {
		return star_all;
	}

	public void setStar_all(String star_all) {
		this.star_all = star_all;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(String userLevel) {
		this.userLevel = userLevel;
	}

	public String getUser_index() {
		return user_index;
	}

	public void setUser_index(String user_index) {
		this.user_index = user_index;
	}

}
