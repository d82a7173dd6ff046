/*
 * Holds one listed file's name, type label and folder tag for JSON.
 */
package tv.torridex.recruit.common.server.response;

class FileModel
{
	public String filename;
	public String type;
	public int tag;
}
