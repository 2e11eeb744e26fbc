/*
 * Plain holder of a comment's name, time and content, all strings.
 */
package com.talbenix.croptravel.model;

/**评论数据类*/
public class Comment {

	public String name;

	public String time;

	public String content;
}
