/*
 * Tag values marking which server folder a listed file comes from.
 */
package tv.torridex.recruit.common.server.response;

public interface FileType
{
	int TAG_MICROCOURSE = 0;
	int TAG_TARGET = 1;
	int TAG_RECORD = 2;
}
