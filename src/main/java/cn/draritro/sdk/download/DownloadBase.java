/*
 * Abstract class that declares no members at all.
 */
package cn.draritro.sdk.download;

public abstract class DownloadBase
{
}
