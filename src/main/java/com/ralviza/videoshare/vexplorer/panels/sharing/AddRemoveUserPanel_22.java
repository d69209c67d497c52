package com.ralviza.videoshare.vexplorer.panels.sharing;

import com.ralviza.videoshare.vexplorer.dialogs.panels.StdSimpleAddRemove;

/**
 * The "Users" two-list picker of the share dialog: the generated add/remove panel, which
 * ShareAction shows only when "userVisible" allows it.
 */
public class AddRemoveUserPanel_22 extends StdSimpleAddRemove.MainPanel {
	static final long serialVersionUID = 3385186283760232215L;
}
