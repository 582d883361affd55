/*
 * Maps one download table row to a DownloadRecord and back, using the same fourteen columns both
 * ways. Four column names differ from their fields: mode holds startMode, type holds priority, and
 * totalsize and downloadedsize hold the sizes.
 */
package cn.draritro.sdk.download;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * DownloadRecord 与 download 表的行互转
 */
class DownloadRecordMapper {
	DownloadRecord readRecord(Cursor cursor) {
		DownloadRecord record = new DownloadRecord();
		// getColumnIndex returns -1 for an absent column, and reading index -1 throws. So the
		// cursor must be positioned on a row of a query that selects all fourteen columns.
		record.jobId = cursor.getInt(cursor.getColumnIndex("id"));
		record.name = cursor.getString(cursor.getColumnIndex("name"));
		record.url = cursor.getString(cursor.getColumnIndex("url"));
		record.file = cursor.getString(cursor.getColumnIndex("file"));
		record.totalSize = cursor.getLong(cursor.getColumnIndex("totalsize"));
		record.downloadedSize = cursor.getLong(cursor.getColumnIndex("downloadedsize"));
		record.state = cursor.getInt(cursor.getColumnIndex("state"));
		record.startMode = cursor.getInt(cursor.getColumnIndex("mode"));
		record.etag = cursor.getString(cursor.getColumnIndex("eTag"));
		record.imageData = cursor.getBlob(cursor.getColumnIndex("image"));
		record.priority = cursor.getInt(cursor.getColumnIndex("type"));
		record.attach1 = cursor.getString(cursor.getColumnIndex("attach1"));
		record.attach2 = cursor.getString(cursor.getColumnIndex("attach2"));
		record.attach3 = cursor.getString(cursor.getColumnIndex("attach3"));
		return record;
	}

	ContentValues toContentValues(DownloadRecord record) {
		ContentValues values = new ContentValues();
		// id is included, so an insert keeps the job id, and an update with these values also
		// rewrites it.
		values.put("id", record.jobId);
		values.put("name", record.name);
		values.put("url", record.url);
		values.put("file", record.file);
		values.put("totalsize", record.totalSize);
		values.put("downloadedsize", record.downloadedSize);
		values.put("state", record.state);
		values.put("mode", record.startMode);
		values.put("eTag", record.etag);
		// A null imageData is stored as SQL NULL.
		values.put("image", record.imageData);
		values.put("type", record.priority);
		values.put("attach1", record.attach1);
		values.put("attach2", record.attach2);
		values.put("attach3", record.attach3);
		return values;
	}
}
