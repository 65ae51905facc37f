package com.update;

/**
 * One answer of the version check (newVersionUrl): the offered version, where its package is
 * downloaded from, whether the update is mandatory and what it changes.
 */
public class UpdateInfo {

	private String appName;
	private float version;
	private String updatePath;
	private String filePath;
	private String mustUpdate;
	private String versionDetail;
	private String newContents;

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setVersion(float version) {
		this.version = version;
	}

	public float getVersion() {
		return version;
	}

	/** the address the new package is downloaded from */
	public void setUpdatePath(String updatePath) {
		this.updatePath = updatePath;
	}

	public String getDownloadPath() {
		return updatePath;
	}

	/** where the downloaded package is kept on the device */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/** "true" when the app may not be used without the update */
	public void setMustUpdate(String mustUpdate) {
		this.mustUpdate = mustUpdate;
	}

	public String getMustUpdate() {
		return mustUpdate;
	}

	public void setVersionDetail(String versionDetail) {
		this.versionDetail = versionDetail;
	}

	/** the changes, each written as "[...]" */
	public void setNewContents(String newContents) {
		this.newContents = newContents;
	}

	public String getContents() {
		return newContents;
	}
}
