package com.ralviza.videoshare.vexplorer;

import com.ralviza.support.HttpCodecs;
import com.ralviza.support.logs.Logger;
import com.ralviza.support.xml.XMLData;
import com.ralviza.support.xml.XMLGenerator;
import com.ralviza.videoshare.vexplorer.data.DataModelHolder;
import com.ralviza.videoshare.vexplorer.data.MyFileFilter;
import com.ralviza.videoshare.vexplorer.dialogs.SimpleErrorDialog;
import com.ralviza.videoshare.vexplorer.panels.ExtRegisterFile;
import com.ralviza.videoshare.vexplorer.thumbnail.DialogThumbnailSelecter;
import com.ralviza.videoshare.vexplorer.thumbnail.VideoProperties;
import com.ralviza.videoshare.vserver.datalayer.DataModel;
import com.ralviza.videoshare.vserver.datalayer.FileProperties;
import com.ralviza.videoshare.vserver.datalayer.Log;
import com.ralviza.videoshare.vserver.datalayer.Theme;
import com.ralviza.videoshare.vserver.datalayer.requests.RegisterFilesRequest;
import com.ralviza.videoshare.vserver.enums.EnumCommentsPermission;
import com.ralviza.videoshare.vserver.enums.EnumFileAccessibility;
import com.ralviza.videoshare.vserver.enums.EnumPriorityType;
import com.ralviza.videoshare.vserver.enums.EnumRefreshRates;
import com.ralviza.videoshare.vserver.validations.RegisterFilesRequestValidation;
import com.jeans.trayicon.TrayIconException;
import com.jeans.trayicon.WindowsTrayIcon;

import java.awt.event.ActionEvent;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * This class is for upload action.
 */
public abstract class UploadAction extends AbstractAction
{

	/**Class Name.*/
    public static final String thisClass = "UploadAction";
    
    /**This constructor initializes the super. */
    protected UploadAction()
    {
        super("upload");
    }


    /**Constructor.
     * @param nm Action name.
     */
    protected UploadAction(String nm)
    {
        super(nm);
    }


    /**
     * Runs the configured upload steps and registers the selected file with the server.
     */
    public void actionPerformed(ActionEvent e, Map dataMap)
    {
        final String thisMethod = "actionPerformed";
        try
        {
            String filePropsXml = MyValues.server.getFileProperties(DataModelHolder.getInstance().getModel().getSession().getKey(), MyValues.ZERO);
            Logger.dump(UploadAction.thisClass, thisMethod, "x=" + filePropsXml);
            FileProperties.Bean fileProp = new FileProperties.Bean();
            fileProp.init(new XMLGenerator(filePropsXml).getXMLData());
            if (fileProp.getError() != null)
            {
                javax.swing.JOptionPane.showMessageDialog(MyValues.content, fileProp.getError().getMessage());
                return;
            }
            
            // get the theme list.
            dataMap.put("ThemeList", fileProp.getThemeList());
            
            boolean errorExists = false;
        	do
        	{
        		/*
        		 * The flow is as follows.
        		 * 1. step one
        		 * 2. if the dialog was closed or cancelled then quit.
        		 * 3. next step two and three, then four on registering.
        		 */
        		List steps = (List)dataMap.get("steps");
        		if(steps == null)
        		{
        			steps = new ArrayList(0);
        		}
        		// Steps run in the order of the "steps" list in dataMap, each entry an Integer. A
        		// missing list means no dialog step runs at all, and the loop goes straight to the
        		// disclaimer and file checks.
        		for(int i = 0; i < steps.size(); i++)
        		{
        			Integer step = (Integer)steps.get(i);
        			if(MyValues.ONE.equals(step))
        			{
	    	            int result = executeStepOne(dataMap);
	    	            // CANCEL_OPTION, CLOSED_OPTION and NO_OPTION all end the whole action, and
	    	            // nothing is registered. With options {"Ok","Close"}, pressing Close
	    	            // returns 1, which equals NO_OPTION.
	    	            if (JOptionPane.CANCEL_OPTION == result || JOptionPane.CLOSED_OPTION == result
	    	                    || JOptionPane.NO_OPTION == result)
	    	            {
	    	                return;
	    	            }
	    	            if(!validStepOne(dataMap))
	    	            {
	    	            	/*Its not a valid step*/
	    	            	i--;
	    	            }
        			}
        			else if(MyValues.TWO.equals(step))
        			{
        				int result = executeStepTwo(dataMap);
        				if(result == JOptionPane.CANCEL_OPTION)
        				{
        					/*Reset back - increment in the steps change the flow. */
        					i-=2;
        				}
        			}
        			else
        			{
        				//step 3.
	    	            int result = executeStepThree(dataMap);
	    	            if (JOptionPane.CANCEL_OPTION == result || JOptionPane.CLOSED_OPTION == result
	    	                    || JOptionPane.NO_OPTION == result)
	    	            {
	    	                return;
	    	            }
        			}
        		}
        		
        		// This reads "Disclaimer" without a null check, so step one must have stored it
        		// earlier. With no steps configured, the value has to be in dataMap already. A
        		// missing value throws here, and the outer catch reports it and ends the action.
        		boolean agreed = ((Boolean)dataMap.get("Disclaimer")).booleanValue();
	            if(!agreed)
	            {
	                com.ralviza.videoshare.vserver.datalayer.Error.Bean error = new com.ralviza.videoshare.vserver.datalayer.Error.Bean();
                    error.setMessage("You must agree to the uploading terms.");
                    error.setDescription("");
                    // When errorExists is set, the do/while runs the whole step list again after
                    // the error dialog, so the user can correct the input.
                    errorExists = true;
	            	new SimpleErrorDialog(error);
	            }
	            else
	            {
		            //Assuming the file name is filled in here and it is a legal file
		            File f = new File((String)dataMap.get("fileName"));
		            if(!f.exists())
		            {
	                    com.ralviza.videoshare.vserver.datalayer.Error.Bean error = new com.ralviza.videoshare.vserver.datalayer.Error.Bean();
	                    error.setMessage("Invalid File Name. File Doesnot exist." + f.getName());
	                    error.setDescription("");
	                    errorExists = true;
		            	new SimpleErrorDialog(error);
		            }
		            else
		            {
		            	Timestamp expiryDate = (Timestamp)dataMap.get("expiryDate"); 
		                
		                com.ralviza.videoshare.vserver.datalayer.File.Bean file = new com.ralviza.videoshare.vserver.datalayer.File.Bean();
		                file.setPath(f.getParentFile().getPath());
		                file.setName(f.getName());
		                
		                file.setDisplayName((String)dataMap.get("fileDisplayName"));
		                
		                //set the owner comment.
		                file.setOwnerComment((String)dataMap.get("ownerComment"));
		                
		                // This overwrites the path set above with a copy that uses forward
		                // slashes, so the stored path has no backslashes, for example C:\v\a
		                // becomes C:/v/a.
		                file.setPath(f.getParentFile().getPath().replace('\\', '/'));
		                // The length is converted through a string into an Integer. A file of 2^31
		                // bytes or more does not fit in an int, so this throws
		                // NumberFormatException, and the outer catch then reports it and ends
		                // the action.
		                file.setUserSize(new Integer(f.length() + ""));
		                file.setUserTimestamp(new Timestamp(f.lastModified()));
		                file.setMachineId(MyValues.machineId);
		                file.setCommentsAllowed(((Boolean)dataMap.get("commentsAllowed")));
		                file.setCommentsAccessibility(((EnumCommentsPermission)dataMap.get("commentsPermission")));
		                file.setFileAccessibility(((EnumFileAccessibility)dataMap.get("fileAccessibility")));
		                //Lets get the extn of the file for recording
		                String ext = "";
		                if(f.getName().lastIndexOf(".") > -1 && !f.getName().endsWith("."))
		                {
		                    ext = f.getName().substring(f.getName().lastIndexOf(".") + 1);
		                }
		                ext = ext.toLowerCase();
		                // The signature is built from the file content with a length argument of
		                // 16. It is logged so it can be compared with what the server receives.
		                file.setSignature(FileContentAnalyzer.getFileSignatureString(f, 16));
		                Logger.dump(thisClass, thisMethod, "dignature:-" + file.getSignature());
		                // A "theme" entry is needed here. Only step one stores it, from the
		                // selected combo box item.
		                file.setThemeUid(((Theme.Bean)dataMap.get("theme")).getKey());
		                VideoProperties videoProperties = (VideoProperties)dataMap.get("videoProperties");
		                if(videoProperties != null)
		                {
		                    // A value of 0.0 means the property was not detected, so that field
		                    // stays unset on the bean.
		                    if(videoProperties.duration != 0.0)
		                    {
		                        file.setDuration(new Double(videoProperties.duration));
		                    }
		                    if(videoProperties.frameRate != 0.0)
		                    {
		                        file.setFrameRate(new Double(videoProperties.frameRate));
		                    }
		                    if(videoProperties.size != null)
		                    {
		                        file.setWidth(new Double(videoProperties.size.getWidth()));
		                        file.setHeight(new Double(videoProperties.size.getHeight()));
		                    }
		                    if(videoProperties.encoding != null)
		                    {
		                        file.setEncoding(videoProperties.encoding);
		                    }
		                    if(videoProperties.thumbnail != null)
		                    {
		                        // The thumbnail image bytes are base64 encoded so they can travel
		                        // as a text icon field inside the request.
		                        byte bytes[] = videoProperties.thumbnail.getThumbnailStream().toByteArray();
		                        bytes = HttpCodecs.base64Encode(bytes);
		                        String icon = new String(bytes);
		                        file.setIcon(icon);
		                    }
		                }
		                
		                List files = new ArrayList(1);
		                files.add(file);
		                
		                RegisterFilesRequest.Bean req = new RegisterFilesRequest.Bean();
		                req.setSessid(DataModelHolder.getInstance().getModel().getSession().getKey());
		                req.setFiles(files);
		                
		                // Validation runs on the client before any server call. A failure here
		                // means the dialogs let bad input through, so it is also reported to the
		                // server log.
		                RegisterFilesRequestValidation requestValidation = new RegisterFilesRequestValidation(req);
		                if(!requestValidation.isValid())
		                {
		                    List errors = requestValidation.getErrors();
	                        String completeStr = "";
	                        for(Iterator i = errors.iterator(); i.hasNext();)
	                        {
	                            String errorStr = (String)i.next();
	                            completeStr += errorStr + "\n";
	                        }

	                        com.ralviza.videoshare.vserver.datalayer.Error.Bean error = new com.ralviza.videoshare.vserver.datalayer.Error.Bean();
	                        error.setMessage("Error(s) in input.");
	                        error.setDescription(completeStr);
	                        errorExists = true;
	                        
	                        //Invalid input here is a program error - so log it to the server
	                        String comment = error.getMessage();
	                        comment += "\n" + error.getDescription();
	                        // The log entry holds the rejected file bean and the session as XML,
	                        // so the server side can see the exact input that failed.
	                        comment += "\n\n" + file.toXmlData();
	                        
	                        
                            comment += "\n\n" + DataModelHolder.getInstance().getModel().getSession().toXmlData();
                            Log.Bean log = new Log.Bean();
                            log.setUserUid(DataModelHolder.getInstance().getModel().getSession().getUserUid());
                            log.setPriority(EnumPriorityType.LOW);
                            log.setComment(comment);
                            MyValues.server.logEvent(log);
	                        
	                        new SimpleErrorDialog(error);
		                }
		                else
		                {
		                    // The high resolution warning comes only after validation passes and
		                    // before registration. Declining it ends the action with nothing sent
		                    // to the server.
		                    int result = executeStepFour(file, dataMap);
		                    if (JOptionPane.CANCEL_OPTION == result || JOptionPane.CLOSED_OPTION == result
		                            || JOptionPane.NO_OPTION == result)
		                    {
		                        return;
		                    }
		                    
		                    String retXmlStr = MyValues.server.registerFiles(req);
		                    System.out.println("retXmlStr" + retXmlStr);
		                    XMLData retXml = new XMLGenerator(retXmlStr).getXMLData();
		                    DataModel.Bean dm = new DataModel.Bean(); 
		                    dm.init(retXml);
		                    if (dm.getError() != null)
		                    {
		                        javax.swing.JOptionPane.showMessageDialog(MyValues.content, dm.getError().getMessage());
		                        // Even on error, the returned model is merged through
		                        // updateDataModelExisting, and then the loop repeats.
		                        DataModelHolder.getInstance().updateDataModelExisting(dm);
		                        errorExists = true;
		                    }
		                    else
		                    {
		                        DataModelHolder.getInstance().updateDataModel(dm);
		                        
		                        //do the automatic uploading - if its turned on
		                        //2 cases - 
		                        //1. someone already uploading so make it active is on
		                        //2. start uploading yourself
		                        if (!EnumRefreshRates.NEVER.equals(MyValues.refreshRate))
		                        {
                                    files = DataModelHolder.getInstance().getModel().getUploadingFileList();
		                            if(files != null)
	                                {
		                                int count = 0;
		                                for(Iterator i = files.iterator(); i.hasNext();)
		                                {
		                                    file = (com.ralviza.videoshare.vserver.datalayer.File.Bean)i.next();
		                                    //a file at 100 percent or more is already uploaded - take it off the uploader list
		                                    if(file.getPercentComplete() != null && file.getPercentComplete().intValue() >= 100)
		                                    {
		                                        MyValues.uploader.listAccess(PeriodicUploadScanner.REMOVE, new PeriodicUploadScanner.UploadInfo(file, null));
		                                        continue;
		                                    }
		                                    if(! MyValues.uploader.listAccess(PeriodicUploadScanner.CHECK, new PeriodicUploadScanner.UploadInfo(file, null)))
		                                    {
		                                        //This file is not there in the list of uploading file so tie it to the upload - so lock it
		                                        FileLocker filelocker = new FileLocker(file);
		                                        // A file is queued only when its lock succeeds. A
		                                        // file that cannot be locked is skipped and is not
		                                        // counted.
		                                        if(filelocker.lockFile())
		                                        {
		                                            MyValues.uploader.listAccess(PeriodicUploadScanner.ADD, new PeriodicUploadScanner.UploadInfo(file, filelocker));
		                                            ++count;
		                                        }
		                                    }
		                                }
		                                //Log how many uploads were set up
		                                Logger.message(thisClass, thisMethod, "Setup upload for " + count + " of " + files.size());
	                                }
		                        }
		                        // Success clears the retry flag, so the do/while ends.
		                        errorExists = false;
		                    }
		                }
		            }
	            }
	            // The steps run again only when step one, the file dialog, can take new input.
	            errorExists = errorExists && steps.contains(MyValues.ONE);
        	}
        	while(errorExists);
        }
        catch(Exception se)
        {
        	se.printStackTrace();
        	JOptionPane.showMessageDialog(MyValues.content, "The upload could not be completed: " + se);
        }
    }
    
    /**
     * Upload dlg step - warn about high resolution videos
     * @param file - the file being registered
     * @param dataMap - the dataMap object
     * @return result - return codes 0 on ok and 2 on cancel or close
     */
    protected int executeStepFour(com.ralviza.videoshare.vserver.datalayer.File.Bean file, Map dataMap)
    {
        try
        {
            boolean show = false;
            // Only slots 3 to 6 are filled. JOptionPane skips null entries, so the empty slots
            // show nothing.
            Object message[] = new Object[10];
            VideoProperties videoProp = (VideoProperties)dataMap.get("videoProperties");
            if(videoProp!= null && videoProp.size != null)
            {
                System.out.println(videoProp.size.getHeight() + "*" + videoProp.size.getWidth());
                double area = videoProp.size.getHeight()*videoProp.size.getWidth();
                // The warning threshold is an area of 76800 pixels, which is 320*240. For example,
                // 640x480 = 307200 shows the warning, while 320x240 does not.
                if(area > 320*240)
                {
                    show = true;
                    message[3] = "Your video is a high resolution (" + videoProp.size.getWidth()+ "x" + videoProp.size.getHeight() + ") video.";
                    message[4] = "For internet viewing purposes,lower resolution videos (e.g. 320 x 240) perform better";
                    message[5] = "Check the FAQ section on eVideoShare.com for further advice on this topic.";
                    message[6] = "Do you want to continue uploading the video?";
                }
            }
            //Lets ask the user for the YES NO
            String[] options = new String[]{"Yes", "No"};
            //We create a URL and that is used to create an ImageIcon to use as the icon in the JOptionPane
            java.net.URL url = getClass().getClassLoader().getResource("resources/images/32/registerfile.gif");
            javax.swing.Icon icon = new javax.swing.ImageIcon(url);

            // When no warning is needed, no dialog opens and the result is 0, which means
            // continue. The default button is "No", at index 1.
            int result = show ? JOptionPane.showOptionDialog(MyValues.content, message,
                "Upload Video",
                JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, icon, options,
                options[1]) : 0;
            if (JOptionPane.CANCEL_OPTION == result || JOptionPane.CLOSED_OPTION == result
                    || JOptionPane.NO_OPTION == result)
            {
                return JOptionPane.CANCEL_OPTION;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        //No errors
        return 0;
    }

    /**
     * Upload dlg step - publicise
     * @param dataMap - the dataMap object
     * @return result - return codes 0 on ok and 2 on cancel or close
     */
    protected int executeStepTwo(Map dataMap)
    {
        try
        {
            EnumFileAccessibility fileAccessibility = ((EnumFileAccessibility)dataMap.get("fileAccessibility"));
            // Private files need no publicity confirmation, so this returns at once with 0, which
            // counts as OK.
            if(EnumFileAccessibility.PRIVATE.equals(fileAccessibility))
            {
                return 0;
            }
            Object message[] = new Object[10];
            message[0] = "Video share provides 2 ways of sharing your videos - ";
            message[1] = "1. Sharing only to those user ids/email addresses that you specifically share with ";
            message[2] = "2. Public sharing - in which case your video will be made available in the Public section";
            message[3] = "of Videoshare and can be viewed by anyone who accesses the Videoshare website.";
            message[4] = " ";
            message[5] = "You are about to make this video public.";
            message[6] = "Please click OK if you want to make your Video Public. If Not, Click on Cancel";
            //Lets ask the user for the YES NO
            String[] options = new String[]{"Ok", "Cancel"};
            //We create a URL and that is used to create an ImageIcon to use as the icon in the JOptionPane
            java.net.URL url = getClass().getClassLoader().getResource("resources/images/32/registerfile.gif");
            javax.swing.Icon icon = new javax.swing.ImageIcon(url);
            int result = JOptionPane.showOptionDialog(MyValues.content, message, "Upload Video",
                JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, icon, options,
                options[1]);
            if (JOptionPane.CANCEL_OPTION == result || JOptionPane.CLOSED_OPTION == result
                    || JOptionPane.NO_OPTION == result)
            {
                // Every dismissal, whether by Cancel (index 1), closing the window or an error, is
                // mapped to CANCEL_OPTION. The caller uses that value to step back in the flow.
                return JOptionPane.CANCEL_OPTION;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        //No errors
        return 0;
    }

    /**
     * Upload dlg step - determine thumbnail
     * @param dataMap - the dataMap object
     * @return result - always 0
     */
    protected int executeStepThree(Map dataMap)
    {
        try
        {
            //Assuming the file name is filled in here and it is a legal file
            File f = new File((String)dataMap.get("fileName"));
            // A missing file skips thumbnail detection. The existence error is shown later, by the
            // caller's own check.
            if(!f.exists())
            {
                return 0;
            }
            
            //Lets get the extn of the file for recording
            String ext = "";
            if(f.getName().lastIndexOf(".") > -1 && !f.getName().endsWith("."))
            {
                ext = f.getName().substring(f.getName().lastIndexOf(".") + 1);
            }
            ext = ext.toLowerCase();
            //show a tray balloon so that user knows that something is on
            if(MyValues.content instanceof VideoTrayIcon) try
            {
                WindowsTrayIcon ticon = ((VideoTrayIcon)MyValues.content).getIcon(0);
                WindowsTrayIcon.enableUnicodeConversion(2, true);
                ticon.showBalloon(
                        "VideoShare will try to detect the type of the file \nand attempt to create thumnail list.",
                        "Processing file.......... Please wait for some time.",
                        250, 1//250 is timeout
                );
            }
            catch(TrayIconException ex)
            {
                System.out.println("Error showing balloon message");
            }
            
            VideoProperties videoProperties = (VideoProperties)dataMap.get("videoProperties");
            DialogThumbnailSelecter selecter = new DialogThumbnailSelecter((JFrame)MyValues.content, "file://" + (String)dataMap.get("fileName"), ext, videoProperties);
            videoProperties = selecter.getVideoProperties();
            // Earlier detected properties are kept when the selector returns null, for example
            // when the selector is cancelled.
            if(videoProperties != null)
            {
                dataMap.put("videoProperties", videoProperties);
            }
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
        //no errors
        return 0;
    }

    /**
     * Upload dlg step - enter filename and other stuff
     * @param dataMap - the dataMap object
     * @return result - the option dialog result, 0 on ok
     */
    protected int executeStepOne(Map dataMap)
    {
        ExtRegisterFile registerFilePanel = new ExtRegisterFile();
        
        JTextField fileNameField = registerFilePanel.registerPanel1.tfFileName;
        JTextField fileDisplayNameField = registerFilePanel.registerPanel1.tfDisplayName;
        JCheckBox commentsAllowedBox = new JCheckBox("Allow Comments"); //$NON-NLS-1$
        commentsAllowedBox.setSelected(true);
        JCheckBox commentsPermissionBox = registerFilePanel.registerPanel1.cbCommentAccessibility;
        JCheckBox fileAccessibilityBox = registerFilePanel.registerPanel1.cbFileAccessibility;
        JTextArea ownerCommentArea = registerFilePanel.registerPanel2.taDescription;
        
        // A key that is present sets the initial value, visibility or enabled state of its
        // control. A key that is absent leaves the panel default. The Boolean values are unboxed,
        // so a null value under a present key throws.
        if(dataMap != null)
        {
            //Start initializing the components with whatever is in the datamodel
            if(dataMap.containsKey("fileName")) //$NON-NLS-1$
            {
                fileNameField.setText((String)dataMap.get("fileName")); //$NON-NLS-1$
            }
            if(dataMap.containsKey("fileNameVisible")) //$NON-NLS-1$
            {
                fileNameField.setVisible(((Boolean)dataMap.get("fileNameVisible")).booleanValue()); //$NON-NLS-1$
            }
            if(dataMap.containsKey("fileNameEnabled")) //$NON-NLS-1$
            {
                // An enabled flag is auto-unboxed from Boolean, so it must not be null when its
                // key is present.
                fileNameField.setEnabled((Boolean)dataMap.get("fileNameEnabled")); //$NON-NLS-1$
            }
            if(dataMap.containsKey("fileDisplayName")) //$NON-NLS-1$
            {
                fileDisplayNameField.setText((String)dataMap.get("fileDisplayName")); //$NON-NLS-1$
            }
            if(dataMap.containsKey("fileDisplayNameVisible")) //$NON-NLS-1$
            {
                fileDisplayNameField.setVisible(((Boolean)dataMap.get("fileDisplayNameVisible")).booleanValue()); //$NON-NLS-1$
            }
            if(dataMap.containsKey("fileDisplayNameEnabled")) //$NON-NLS-1$
            {
                fileDisplayNameField.setEnabled((Boolean)dataMap.get("fileDisplayNameEnabled")); //$NON-NLS-1$
            }
            if(dataMap.containsKey("commentsAllowed")) //$NON-NLS-1$
            {
                commentsAllowedBox.setSelected((Boolean)dataMap.get("commentsAllowed")); //$NON-NLS-1$
            }
            if(dataMap.containsKey("commentsAllowedVisible")) //$NON-NLS-1$
            {
                commentsAllowedBox.setVisible(((Boolean)dataMap.get("commentsAllowedVisible")).booleanValue()); //$NON-NLS-1$
            }
            if(dataMap.containsKey("commentsAllowedEnabled")) //$NON-NLS-1$
            {
                commentsAllowedBox.setEnabled((Boolean)dataMap.get("commentsAllowedEnabled")); //$NON-NLS-1$
            }
            if(dataMap.containsKey("commentsPermission")) //$NON-NLS-1$
            {
                commentsPermissionBox.setSelected(EnumCommentsPermission.PUBLIC.equals(dataMap.get("commentsPermission"))); //$NON-NLS-1$
            }
            if(dataMap.containsKey("commentsPermissionVisible")) //$NON-NLS-1$
            {
                commentsPermissionBox.setVisible(((Boolean)dataMap.get("commentsPermissionVisible")).booleanValue()); //$NON-NLS-1$
                registerFilePanel.registerPanel1.lbLabel5.setVisible(((Boolean)dataMap.get("commentsPermissionVisible")).booleanValue()); //$NON-NLS-1$
            }
            if(dataMap.containsKey("commentsPermissionEnabled")) //$NON-NLS-1$
            {
                commentsPermissionBox.setEnabled((Boolean)dataMap.get("commentsPermissionEnabled")); //$NON-NLS-1$
            }
            if(dataMap.containsKey("ownerComment")) //$NON-NLS-1$
            {
                ownerCommentArea.setText((String)dataMap.get("ownerComment")); //$NON-NLS-1$
            }
            if(dataMap.containsKey("fileAccessibility")) //$NON-NLS-1$
            {
                fileAccessibilityBox.setSelected(EnumFileAccessibility.PUBLIC.equals(dataMap.get("fileAccessibility")));
            }
            if(dataMap.containsKey("Disclaimer"))
            {
                registerFilePanel.registerPanel1.cbDisclaimer.setSelected(((Boolean)dataMap.get("Disclaimer")).booleanValue());
            }
            if(dataMap.containsKey("ThemeList"))
            {
            	List themeList = (List)dataMap.get("ThemeList");
            	for(Iterator i = themeList.iterator(); i.hasNext(); )
            	{
            		Theme.Bean theme = (Theme.Bean)i.next();
            		Theme.DisplayableObject tdo = new Theme.DisplayableObject(theme);
            		tdo.setDisplayableName(theme.getName());
            		registerFilePanel.registerPanel1.cmbTheme.addItem(tdo);
            	}
            }
        }
        Object message[] = new Object[12];
        message[0] = registerFilePanel;
        //Lets ask the user for the YES NO
        String[] options = new String[]{"Ok", "Close"};
        //We create a URL and that is used to create an ImageIcon to use as the icon in the JOptionPane
        java.net.URL url = getClass().getClassLoader().getResource("resources/images/32/registerfile.gif");
        javax.swing.Icon icon = new javax.swing.ImageIcon(url);
        int result = JOptionPane.showOptionDialog(MyValues.content, message,
            "Upload Video",
            JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, icon, options,
            options[1]);
        //0 == ok
        //1 == close
        if (JOptionPane.CANCEL_OPTION == result || JOptionPane.CLOSED_OPTION == result
                || JOptionPane.NO_OPTION == result)
        {
        	//Do not save if closed with close or problem
        }
        else
        {
	        dataMap.put("fileName", fileNameField.getText()); //$NON-NLS-1$
	        dataMap.put("fileDisplayName", fileDisplayNameField.getText()); //$NON-NLS-1$
	        dataMap.put("commentsAllowed", new Boolean(commentsAllowedBox.isSelected())); //$NON-NLS-1$
	        EnumCommentsPermission accessibility = commentsPermissionBox.isSelected() ? EnumCommentsPermission.PUBLIC : EnumCommentsPermission.PRIVATE;
	        dataMap.put("commentsPermission", accessibility); //$NON-NLS-1$
	        dataMap.put("ownerComment", ownerCommentArea.getText()); //$NON-NLS-1$
	        // The combo box must have an item selected. With an empty theme list, tdo is null and
	        // the next line throws.
	        Theme.DisplayableObject tdo = (Theme.DisplayableObject)registerFilePanel.registerPanel1.cmbTheme.getSelectedItem();
	        dataMap.put("theme", tdo.getBean());
	        EnumFileAccessibility fileAccessibility = fileAccessibilityBox.isSelected() ? EnumFileAccessibility.PUBLIC : EnumFileAccessibility.PRIVATE;
	        dataMap.put("fileAccessibility", fileAccessibility);
	        dataMap.put("Disclaimer", new Boolean(registerFilePanel.registerPanel1.cbDisclaimer.isSelected()));
        }
        return result;
    }
    
    /**
     * Validation to cross check if the step is a valid step.
     * This is a validation step - to perform all the validation of the data before.
     * For example - what if file does not exist - check that.
     * Nulls defaults etc.
     * @param dataMap
     * @return false if something is invalid. True by default. 
     */
	protected boolean validStepOne(Map dataMap) 
	{
        // "Disclaimer" is always present here, because step one writes it on OK before this is
        // called.
        boolean agreed = ((Boolean)dataMap.get("Disclaimer")).booleanValue();
        if(!agreed)
        {
            com.ralviza.videoshare.vserver.datalayer.Error.Bean error = new com.ralviza.videoshare.vserver.datalayer.Error.Bean();
            error.setMessage("You must agree to the uploading terms.");
            error.setDescription("");
        	new SimpleErrorDialog(error);
        	return false;
        }
        //Assuming the file name is filled in here and it is a legal file
        File f = new File((String)dataMap.get("fileName"));
        if(!f.exists())
        {
            com.ralviza.videoshare.vserver.datalayer.Error.Bean error = new com.ralviza.videoshare.vserver.datalayer.Error.Bean();
            error.setMessage("Invalid File Name. File Doesnot exist." + f.getName());
            error.setDescription("");
        	new SimpleErrorDialog(error);
            return false;
        }
		//If the server is accepting that kind of the file type then upload else do nothing
        MyFileFilter mff = new MyFileFilter(DataModelHolder.getInstance().getModel().getVideoExtensions(), "Videos");
        if(!mff.accept(f))
        {
            Log.Bean log = new Log.Bean();
            log.setUserUid(DataModelHolder.getInstance().getModel().getSession().getUserUid());
            log.setComment("User trying to upload " + f.getAbsolutePath());
            MyValues.server.logEvent(log);
            
            com.ralviza.videoshare.vserver.datalayer.Error.Bean error = new com.ralviza.videoshare.vserver.datalayer.Error.Bean();
            error.setMessage("The file you\u2019re trying to upload is not an acceptable video format.");
            error.setDescription("Please select the FAQ menu option to check all the currently supported video formats.");
        	new SimpleErrorDialog(error);
            return false;
        }
        
        /**
		 * Do the validation for the display name. It is a required field of 1 to 50 characters.
		 */
        String fileDisplayName = (String)dataMap.get("fileDisplayName");
        // The trimmed display name must be 1 to 50 characters long. A name made only of spaces
        // counts as empty.
        if(fileDisplayName == null || fileDisplayName.trim().length() < 1 || fileDisplayName.trim().length() > 50)
        {
            com.ralviza.videoshare.vserver.datalayer.Error.Bean error = new com.ralviza.videoshare.vserver.datalayer.Error.Bean();
            error.setMessage("Video title is a required field and it cannot be more than 50 characters long. ");
            error.setDescription("");
            
            new SimpleErrorDialog(error);
            return false;
        }
        
        
    	/*Check if file size is too large. - Video Quota. */
		Long maxFileSize = DataModelHolder.getInstance().getModel().getSession().getAccountType().getMaxFileSize();
		// maxFileSize is auto-unboxed, so a null limit from the account type throws here. A file
		// exactly at the limit is accepted.
		if(maxFileSize < f.length()) 
		{
			// report error
			com.ralviza.videoshare.vserver.datalayer.Error.Bean error = new com.ralviza.videoshare.vserver.datalayer.Error.Bean();
			error.setMessage("File size too large."); //$NON-NLS-1$
            error.setDescription("The Video you are trying to upload exceeds the file size limit\n" + //$NON-NLS-1$ //$NON-NLS-2$
                "You can try splitting the Video in 2 seperate videos and uploading them." +
                "In the future, Videoshare will allow you to upgrade your account to allow\n" + //$NON-NLS-1$
                "larger Video uploads." //$NON-NLS-1$
                );//$NON-NLS-1$ //$NON-NLS-2$
			new SimpleErrorDialog(error);
			return false;            
		}		
		return true;
        
	}    
}
