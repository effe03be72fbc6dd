/*
 * Carries five String values for one item, each stored and returned unchanged by its setter and
 * getter; nothing is parsed, so a caller needing a number converts the String itself.
 */
package com.cysania.iq.client.domain;

public class PuzzleItem {

	private String puzzle_id;
	private String rank;
	private String star;
	private String status;
	private String p_index;

	public String getPuzzle_id() {
		return puzzle_id;
	}

	public void setPuzzle_id(String puzzle_id) {
		this.puzzle_id = puzzle_id;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns null until setP_index is called, as every getter here does.
	 */
	public String getP_index() {
		return p_index;
	}

	public void setP_index(String p_index) {
		this.p_index = p_index;
	}

}
