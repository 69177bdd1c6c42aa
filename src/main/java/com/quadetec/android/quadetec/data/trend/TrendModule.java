/*
 * One entry of the list that TrendDataStore.loadModules builds: an id, type and display name, plus
 * settings that are set only in DIY mode and stay null otherwise.
 */
package com.quadetec.android.quadetec.data.trend;

public class TrendModule {
	int id;
	int type;
	String name;
	
	ModuleSettings settings;

	public ModuleSettings getSettings() {
		return settings;
	}

	public void setSettings(ModuleSettings settings) {
		this.settings = settings;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
