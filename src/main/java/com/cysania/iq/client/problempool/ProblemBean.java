/*
 * Holds one page of questions with its paging values as Strings, exposed through getters only, so
 * nothing in this class changes it once built.
 */
package com.cysania.iq.client.problempool;

import com.cysania.iq.client.domain.ProblemInfo;

import java.util.List;

/**
 * @desc: 获取多道题题目集合
 * 
 */
public class ProblemBean {
	private List<ProblemInfo> questions;

	private String pagesize;
	private String page;
	private String nummax;
	private String pagemax;

	/**
	 * Returns only pagesize, so printing a bean shows that value or null.
	 */
	@Override
	public String toString() {
		return pagesize;
	}

	public String getPagemax() {
		return pagemax;
	}

	public List<ProblemInfo> getQuestions() {
		return questions;
	}

	public String getPage() {
		return page;
	}

	public String getNummax() {
		return nummax;
	}

	public String getPagesize() {
		return pagesize;
	}

}
