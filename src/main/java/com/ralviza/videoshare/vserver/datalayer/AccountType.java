/*
 * Maps one row of the ACCOUNT_TYPE table between three forms: a Bean value object, an Entity of
 * database columns, and either XML or a map keyed by column name. The static arrays tie each
 * column name to a getter and setter by index. Bean's static block turns them into reflective
 * lookup tables, and init(Map), Bean(Entity), getEntity and getValueHash walk those tables in the
 * same order. Every Bean setter records its own method name in modifiedFields; the loading
 * constructors clear that set at the end, so afterwards it holds only later edits, which getEntity
 * turns into per-column modified flags. Bean also carries three current counters that appear in
 * XML, in getValueHash output and in the update methods but have no column in Entity.
 * DisplayableObject wraps a Bean with a label and a marker and compares by that Bean.
 */
package com.ralviza.videoshare.vserver.datalayer;

import com.ralviza.support.Converter;
import com.ralviza.support.EqualsUtil;
import com.ralviza.support.HashCodeUtil;
import com.ralviza.support.Mapable;
import com.ralviza.support.Updatable;
import com.ralviza.support.Utilities;
import com.ralviza.support.datalayer.support.AbstractEntity;
import com.ralviza.support.datalayer.support.Database;
import com.ralviza.support.datalayer.support.DatabaseTable;
import com.ralviza.support.datalayer.support.DatabaseTableColumn;
import com.ralviza.support.logs.Logger;
import com.ralviza.support.xml.XMLData;
import com.ralviza.support.xml.XMLGenerator;
import com.ralviza.support.xml.Xmlable;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Vector;

public class AccountType
{
    /**
     * Table name, also used as the starting label of every DisplayableObject.
     */
    final static String theClass = "ACCOUNT_TYPE";
    /**
     * Column names in table order. Index i here lines up with MS_TYPES[i], MS_GETTERS[i],
     * MS_SETTERS[i] and with the i-th column that Entity adds and getDTCs returns. Bean(Entity)
     * and getEntity match columns to fields by that index alone, so reordering or inserting a name
     * in one list means doing the same in all of them.
     */
    final static String[] MS_FIELDS = {
    		"UID",
    		"TX_ID",
    		"TYPE",
    		"MAX_STORAGE_VOLUME",
    		"MAX_MONTHLY_BANDWIDTH",
    		"MAX_FILE_SIZE",
    		"MAX_FILE_COUNT",
    		"MAX_ASSOCIATED_USER_COUNT",
    		"MAX_SHARING_COUNT",
    		"MAX_SHARING_PERIOD",
    		"MIN_SHARING_PERIOD",
    		"MAX_FILE_VIEW_COUNT_PER_SUBSCRIBER_USER_ID",
    		"MAX_FILE_VIEW_COUNT_PER_SUBSCRIBER_EMAIL_ID"};

    /**
     * Java class name of each column's value, by the same index as MS_FIELDS; for example index 3,
     * MAX_STORAGE_VOLUME, holds java.lang.Long, which is also the return type of
     * getMaxStorageVolume.
     */
    final static String[] MS_TYPES  = 
    	{	"java.lang.Integer",
    		"java.lang.String",
    		"java.lang.String",
    		"java.lang.Long",
            "java.lang.Long",
            "java.lang.Long",
    		"java.lang.Integer",
    		"java.lang.Integer",
    		"java.lang.Integer",
    		"java.lang.Integer",
    		"java.lang.Integer",
    		"java.lang.Integer",
    		"java.lang.Integer"
    	 };	            
    /**
     * Getter names per column. Bean's static block looks each one up with no parameters and files
     * it under MS_FIELDS[i], so a name with no matching public method makes that lookup throw and
     * ends the block.
     */
    final static String[] MS_GETTERS = 
    	{	"getUid",
    		"getTxId",
    		"getType",
    		"getMaxStorageVolume",
            "getMaxMonthlyBandwidth",
            "getMaxFileSize",
    		"getMaxFileCount",
            "getMaxAssociatedUserCount",
    		"getMaxSharingCount",
            "getMaxSharingPeriod",
            "getMinSharingPeriod",
            "getMaxFileViewCountPerSubscriberUserId",
            "getMaxFileViewCountPerSubscriberEmailId"};

    /**
     * Setter names per column in MS_FIELDS order; these are also the exact strings each setter
     * adds to modifiedFields.
     */
    final static String[] MS_SETTERS = 
    {	
    	"setUid", 
    	"setTxId",
    	"setType",
    	"setMaxStorageVolume",
        "setMaxMonthlyBandwidth",
        "setMaxFileSize",
    	"setMaxFileCount",
    	"setMaxAssociatedUserCount",
        "setMaxSharingCount",
        "setMaxSharingPeriod",
        "setMinSharingPeriod",
        "setMaxFileViewCountPerSubscriberUserId",
        "setMaxFileViewCountPerSubscriberEmailId"};

    /**
     * A single Database handle, built once with the argument MySQL and passed to the table of
     * every Entity.
     */
    static final Database database = new Database( "MySQL" );
    
    /**
     * Wraps a Bean for display: toString yields displayableName, while the marker and the inner
     * object are slots held for the caller. Two wrappers are equal when their beans are equal
     * under EqualsUtil.areEqual, whatever their labels, markers or inner objects.
     */
    static public class DisplayableObject
    {
        Bean bean = null;
        /**
         * Holds the table name until setDisplayableName replaces it.
         */
        String displayableName = theClass;
        String indexMarker;
        Object innerObject;
        
        public DisplayableObject(Bean _bean)
        {
            super();
            bean = _bean;
        }

        public Bean getBean()
        {
            return bean;
        }
        
        public void setDisplayableName( String name )
        {
            displayableName = name;
        }
        
        public String toString()
        {
            return displayableName;
        }
        
        /**
         * The marker and the inner object are stored as given and take no part in equals or
         * hashCode.
         */
        public void setMarker( String mark )
        {
            indexMarker = mark;
        }
        
        public String getMarker()
        {
            return indexMarker;
        }
        
        public Object getInnerObject()
        {
            return innerObject;
        }
        
        public void setInnerObject( Object innerObject )
        {
            this.innerObject = innerObject;
        }

        public boolean equals(Object aThat) 
        {
            if (this == aThat) return true;
            if (!(aThat instanceof DisplayableObject)) return false;
            DisplayableObject that = (DisplayableObject)aThat;
            return EqualsUtil.areEqual(this.bean, that.bean);
        }

        /**
         * Seeded with 23 and mixed only with the bean, the same single field that equals compares.
         */
        public int hashCode() 
        {
            int result = 23;
            result = HashCodeUtil.hash( result, bean );
            return result;
        }
    }

    /**
     * Value object for one account type. Every field is a nullable wrapper, where null means not
     * set. modifiedFields holds the setter names called since the last clear and is left out of
     * equals and hashCode.
     */
    static public class Bean implements Serializable, Updatable, Mapable, Xmlable
    {
        public final static String thisClass = "AccountType.Bean";
        /**
         * Column name to getter Method, filled once in the static block and shared by every Bean.
         */
        static final HashMap getters = new HashMap();
        /**
         * Column name to setter Method, each looked up with its exact parameter class.
         */
        static final HashMap setters = new HashMap();
        /**
         * Names of the setters called on this instance, such as setType; a name is stored once
         * however often the setter runs, including when it is given null.
         */
        HashSet modifiedFields = new HashSet();
        Integer uid = null;
        String txId = null;
        String type = null;
        Long maxStorageVolume = null;
        Long maxMonthlyBandwidth = null;
        Long maxFileSize = null;
        Integer maxFileCount = null;
        Integer maxAssociatedUserCount = null;
        Integer maxSharingCount = null;
        Integer maxSharingPeriod = null;
        Integer minSharingPeriod = null;
        Integer maxFileViewCountPerSubscriberUserId = null;
        Integer maxFileViewCountPerSubscriberEmailId = null;
        /**
         * The three current counters have no entry in MS_FIELDS, so the reflective loops,
         * getEntity and the Entity columns never touch them; only the XML methods, getValueHash
         * and the explicit update methods do.
         */
        Integer currentStorageVolume = null;
        Integer currentFileCount = null;
        Integer currentAssociatedUserCount = null;

        /**
         * Builds both reflection tables when the class loads. If any lookup throws, the exception
         * is logged and the entries after it are not added.
         */
        static
        {
            try
            {
                // This local Class shadows the static String thisClass only inside the try; the
                // catch below logs with the String. Creating a Bean here runs the no-argument
                // constructor, which only sets fields to null.
                Class thisClass = (new Bean()).getClass();
                for(int i = 0; i < MS_FIELDS.length; i++)
                {
                    // Getters are found with an empty parameter list, so MS_GETTERS must name
                    // no-argument methods in MS_FIELDS order.
                    getters.put(MS_FIELDS[i], thisClass.getMethod(MS_GETTERS[i], new Class[] {}));
                }
                // Setters are registered by hand because getMethod needs the exact parameter
                // class. Each class must equal the matching getter's return type, since init
                // converts values to that return type before invoking the setter.
                setters.put("UID", thisClass.getMethod("setUid",new Class[] {java.lang.Integer.class}));
                setters.put("TX_ID", thisClass.getMethod("setTxId",new Class[] {java.lang.String.class}));
                setters.put("TYPE", thisClass.getMethod("setType",new Class[] {java.lang.String.class}));
                setters.put("MAX_STORAGE_VOLUME", thisClass.getMethod("setMaxStorageVolume",new Class[] {java.lang.Long.class}));
                setters.put("MAX_MONTHLY_BANDWIDTH", thisClass.getMethod("setMaxMonthlyBandwidth",new Class[] {java.lang.Long.class}));
                setters.put("MAX_FILE_SIZE", thisClass.getMethod("setMaxFileSize",new Class[] {java.lang.Long.class}));
                setters.put("MAX_FILE_COUNT", thisClass.getMethod("setMaxFileCount",new Class[] {java.lang.Integer.class}));
                setters.put("MAX_ASSOCIATED_USER_COUNT", thisClass.getMethod("setMaxAssociatedUserCount",new Class[] {java.lang.Integer.class}));
                setters.put("MAX_SHARING_COUNT", thisClass.getMethod("setMaxSharingCount",new Class[] {java.lang.Integer.class}));
                setters.put("MAX_SHARING_PERIOD", thisClass.getMethod("setMaxSharingPeriod",new Class[] {java.lang.Integer.class}));
                setters.put("MIN_SHARING_PERIOD", thisClass.getMethod("setMinSharingPeriod",new Class[] {java.lang.Integer.class}));
                setters.put("MAX_FILE_VIEW_COUNT_PER_SUBSCRIBER_USER_ID", thisClass.getMethod("setMaxFileViewCountPerSubscriberUserId",new Class[] {java.lang.Integer.class}));
                setters.put("MAX_FILE_VIEW_COUNT_PER_SUBSCRIBER_EMAIL_ID", thisClass.getMethod("setMaxFileViewCountPerSubscriberEmailId",new Class[] {java.lang.Integer.class}));
            }
            catch(Exception e)
            {
               // Logs under the static name AccountType.Bean, because the local Class variable is
               // out of scope here.
               Logger.error( thisClass, "AccountType.Bean", Utilities.stringifyStackTrace(e) );
            }
        }
        
        /**
         * All fields start null and modifiedFields is empty, so isModified() is false.
         */
        public Bean()
        {
            super();
            uid = null;
            txId = null;
            type = null;
            maxStorageVolume = null;
            maxMonthlyBandwidth = null;
            maxFileSize = null;
            maxFileCount = null;
            maxAssociatedUserCount = null;
            maxSharingCount = null;
            maxSharingPeriod = null;
            minSharingPeriod = null;
            maxFileViewCountPerSubscriberUserId = null;
            maxFileViewCountPerSubscriberEmailId = null;
            currentStorageVolume = null;
            currentFileCount = null;
            currentAssociatedUserCount = null;
        }

        /**
         * Assigns every field directly rather than through the setters, so modifiedFields stays
         * empty and the new bean reports no changes.
         */
        public Bean(
            Integer _uid,
            String _txId, 
            String _type,
            Long _maxStorageVolume,
            Long _maxMonthlyBandwidth,
            Long _maxFileSize,
            Integer _maxFileCount, 
            Integer _maxAssociatedUserCount, 
            Integer _maxSharingCount, 
            Integer _maxSharingPeriod, 
            Integer _minSharingPeriod,
            Integer _maxFileViewCountPerSubscriberUserId, 
            Integer _maxFileViewCountPerSubscriberEmailId, 
            Integer _currentStorageVolume, 
            Integer _currentFileCount, 
            Integer _currentAssociatedUserCount,
            Object dummy )
        {
            super();
            uid = _uid;
            txId = _txId;
            type = _type;
            maxStorageVolume = _maxStorageVolume;
            maxMonthlyBandwidth = _maxMonthlyBandwidth;
            maxFileSize = _maxFileSize;
            maxFileCount = _maxFileCount;
            maxAssociatedUserCount = _maxAssociatedUserCount;
            maxSharingCount = _maxSharingCount;
            maxSharingPeriod = _maxSharingPeriod;
            minSharingPeriod = _minSharingPeriod;
            maxFileViewCountPerSubscriberUserId = _maxFileViewCountPerSubscriberUserId;
            maxFileViewCountPerSubscriberEmailId = _maxFileViewCountPerSubscriberEmailId;
            currentStorageVolume = _currentStorageVolume;
            currentFileCount = _currentFileCount;
            currentAssociatedUserCount = _currentAssociatedUserCount;
        }
        
        /**
         * Builds a template for the account_type element in which each attribute holds the Java
         * class name of its field rather than a value. The attribute names are the ones toXmlData
         * writes and init(XMLData) reads, for example max_storage for maxStorageVolume and
         * user_sharing_count for maxSharingCount. No attribute exists for txId.
         */
        public static XMLData getXMLDataFormat()
        {
            XMLData retData = null;
            XMLData curr_xmlData = null;
            retData = new XMLData("account_type", "");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("uid", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("type", "java.lang.String");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("max_storage", "java.lang.Long");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("max_monthly_bandwidth", "java.lang.Long");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("max_file_size", "java.lang.Long");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("max_file_count", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("max_users_associated", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("user_sharing_count", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("max_sharing_period", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("min_sharing_period", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("max_file_view_count_user_id", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("max_file_view_count_email_id", "java.lang.Integer");
            curr_xmlData = retData;
            // The current child is looked up before one is added, so the three counters share one
            // child: the first pass adds it and the next two find it.
            curr_xmlData = curr_xmlData.getFirstXMLChild( "current" );
            if( curr_xmlData == null )
            {
                curr_xmlData = retData.add( "current", "" );
            }
            curr_xmlData.setAttribute("curr_storage", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData = curr_xmlData.getFirstXMLChild( "current" );
            if( curr_xmlData == null )
            {
                curr_xmlData = retData.add( "current", "" );
            }
            curr_xmlData.setAttribute("curr_file_count", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData = curr_xmlData.getFirstXMLChild( "current" );
            if( curr_xmlData == null )
            {
                curr_xmlData = retData.add( "current", "" );
            }
            curr_xmlData.setAttribute("curr_associated_users", "java.lang.Integer");
            return retData;
        }
        
        /**
         * Loads through the setters and then clears modifiedFields, so a bean freshly built from a
         * map reports isModified() false.
         */
        public Bean( Map _valueHash )
        {
            super();
            init( _valueHash );
            modifiedFields.clear();
        }
        
        /**
         * Copies each MS_FIELDS key found in the map into this bean. A value whose class equals
         * the getter's return type goes straight to the setter; a String is first converted to
         * that class by Converter.fromString; any other class is skipped without a message. For
         * example, the String "1048576" under MAX_FILE_SIZE sets maxFileSize through the String
         * branch, while an Integer 5 there leaves the field as it was. Missing or null keys also
         * leave fields unchanged, and the current counters are never read here.
         */
        public void init( Map _valueHash )
        {
            final String thisMethod = "init";
            for(int i = 0; i < MS_FIELDS.length; i++)
            {
                try
                {
                    Method getter = (Method)getters.get(MS_FIELDS[i]);
                    Class paramClass = getter.getReturnType();
                    // Map keys are column names, the same keys that getValueHash produces.
                    Object obj = _valueHash.get(MS_FIELDS[i]);
                    if( obj != null )
                    {
                        // Exact class equality rather than assignability: a Long under an Integer
                        // column is neither the return type nor a String, so it is ignored.
                        if( paramClass.equals(obj.getClass()))
                        {
                            ((Method)setters.get(MS_FIELDS[i])).invoke(this,new Object[] {obj});
                        }
                        else if( "".getClass().equals(obj.getClass()) )
                        {
                            ((Method)setters.get(MS_FIELDS[i])).invoke(this,new Object[] {Converter.fromString((String)obj, paramClass)});
                        }
                        
                    }
                }
                catch(Exception e)
                {
                   // A failure on one field is logged and the loop goes on, so init never throws
                   // and may leave some fields set and others not.
                   Logger.error( thisClass, thisMethod, Utilities.stringifyStackTrace(e) );
                }
            }
        }

        /**
         * Reads the XML through the setters and then clears modifiedFields, so the result reports
         * no changes. Any exception from init propagates out of the constructor.
         */
        public Bean(XMLData xmlData ) throws Exception
        {
            init(xmlData);
            modifiedFields.clear();
        }
        
        /**
         * Reads the attributes of the given element, converts each value with Converter.fromString
         * to the field's class and stores it through the setter; absent attributes leave the field
         * unchanged. txId has no attribute, so it is never set from XML. Unlike init(Map) there is
         * no per-field catch, so the first failed conversion ends the method with the earlier
         * fields already set.
         */
        public void init(XMLData xmlData )throws Exception
        {
            XMLData curXmlData = null;
            curXmlData = xmlData;
            if( curXmlData != null && curXmlData.getAttribute( "uid") != null )
            {
                // The attribute value is cast to String before conversion, so each attribute must
                // hold a string.
                this.setUid( (Integer)Converter.fromString( (String)curXmlData.getAttribute( "uid").getValue(), java.lang.Integer.class) );
            }

            curXmlData = xmlData;
            if( curXmlData != null && curXmlData.getAttribute( "type") != null )
            {
                this.setType( (String)Converter.fromString( (String)curXmlData.getAttribute( "type").getValue(), java.lang.String.class) );
            }

            curXmlData = xmlData;
            if( curXmlData != null && curXmlData.getAttribute( "max_storage") != null )
            {
                this.setMaxStorageVolume( (Long)Converter.fromString( (String)curXmlData.getAttribute( "max_storage").getValue(), java.lang.Long.class) );
            }

            curXmlData = xmlData;
            if( curXmlData != null && curXmlData.getAttribute( "max_monthly_bandwidth") != null )
            {
                this.setMaxMonthlyBandwidth( (Long)Converter.fromString( (String)curXmlData.getAttribute( "max_monthly_bandwidth").getValue(), java.lang.Long.class) );
            }

            curXmlData = xmlData;
            if( curXmlData != null && curXmlData.getAttribute( "max_file_size") != null )
            {
                this.setMaxFileSize( (Long)Converter.fromString( (String)curXmlData.getAttribute( "max_file_size").getValue(), java.lang.Long.class) );
            }

            curXmlData = xmlData;
            if( curXmlData != null && curXmlData.getAttribute( "max_file_count") != null )
            {
                this.setMaxFileCount( (Integer)Converter.fromString( (String)curXmlData.getAttribute( "max_file_count").getValue(), java.lang.Integer.class) );
            }

            curXmlData = xmlData;
            if( curXmlData != null && curXmlData.getAttribute( "max_users_associated") != null )
            {
                this.setMaxAssociatedUserCount( (Integer)Converter.fromString( (String)curXmlData.getAttribute( "max_users_associated").getValue(), java.lang.Integer.class) );
            }

            curXmlData = xmlData;
            if( curXmlData != null && curXmlData.getAttribute( "user_sharing_count") != null )
            {
                this.setMaxSharingCount( (Integer)Converter.fromString( (String)curXmlData.getAttribute( "user_sharing_count").getValue(), java.lang.Integer.class) );
            }

            curXmlData = xmlData;
            if( curXmlData != null && curXmlData.getAttribute( "max_sharing_period") != null )
            {
                this.setMaxSharingPeriod( (Integer)Converter.fromString( (String)curXmlData.getAttribute( "max_sharing_period").getValue(), java.lang.Integer.class) );
            }

            curXmlData = xmlData;
            if( curXmlData != null && curXmlData.getAttribute( "min_sharing_period") != null )
            {
                this.setMinSharingPeriod( (Integer)Converter.fromString( (String)curXmlData.getAttribute( "min_sharing_period").getValue(), java.lang.Integer.class) );
            }

            curXmlData = xmlData;
            if( curXmlData != null && curXmlData.getAttribute( "max_file_view_count_user_id") != null )
            {
                this.setMaxFileViewCountPerSubscriberUserId( (Integer)Converter.fromString( (String)curXmlData.getAttribute( "max_file_view_count_user_id").getValue(), java.lang.Integer.class) );
            }

            curXmlData = xmlData;
            if( curXmlData != null && curXmlData.getAttribute( "max_file_view_count_email_id") != null )
            {
                this.setMaxFileViewCountPerSubscriberEmailId( (Integer)Converter.fromString( (String)curXmlData.getAttribute( "max_file_view_count_email_id").getValue(), java.lang.Integer.class) );
            }

            curXmlData = xmlData;
            // The counters come from the first child named current; when there is no such child
            // each check sees null and the counters keep their old values.
            curXmlData = xmlData.getFirstXMLChild( "current" );
            if( curXmlData != null && curXmlData.getAttribute( "curr_storage" ) != null )
            {
                this.setCurrentStorageVolume( (Integer)Converter.fromString( (String)curXmlData.getAttribute( "curr_storage").getValue(), java.lang.Integer.class) );
            }

            curXmlData = xmlData;
            curXmlData = xmlData.getFirstXMLChild( "current" );
            if( curXmlData != null && curXmlData.getAttribute( "curr_file_count" ) != null )
            {
                this.setCurrentFileCount( (Integer)Converter.fromString( (String)curXmlData.getAttribute( "curr_file_count").getValue(), java.lang.Integer.class) );
            }

            curXmlData = xmlData;
            curXmlData = xmlData.getFirstXMLChild( "current" );
            if( curXmlData != null && curXmlData.getAttribute( "curr_associated_users" ) != null )
            {
                this.setCurrentAssociatedUserCount( (Integer)Converter.fromString( (String)curXmlData.getAttribute( "curr_associated_users").getValue(), java.lang.Integer.class) );
            }

        }

        /**
         * Parses the file with XMLGenerator and passes the resulting root XMLData to the XMLData
         * constructor, so the account attributes are read from that root element.
         */
        public Bean( java.io.File xmlFile ) throws Exception
        {
            this( (new XMLGenerator( xmlFile )).getXMLData() );
        }


        /**
         * Fills fields from the entity's columns by position: element i of getDTCs is paired with
         * MS_FIELDS[i], which depends on Entity listing its columns in that same order. Values
         * follow the same rule as init(Map), exact class or else String conversion. Each field's
         * failure is logged on its own, and the current counters stay null because the entity has
         * no columns for them.
         */
        public Bean( Entity entity )
        {
            DatabaseTableColumn dtc = null;
            Vector dtcs = entity.getDTCs();
            for(int i = 0; i < MS_FIELDS.length; i++)
            {
                // This get runs outside the try, so the column vector must hold at least as many
                // elements as MS_FIELDS, which is 13.
                dtc = (DatabaseTableColumn)dtcs.get(i);
                try
                {
                    Method getter = (Method)getters.get(MS_FIELDS[i]);
                    Class paramClass = getter.getReturnType();
                    Object obj = dtc.getValue();
                    if( obj != null )
                    {
                        if( paramClass.equals(obj.getClass()))
                        {
                            ((Method)setters.get(MS_FIELDS[i])).invoke(this,new Object[] {obj});
                        }
                        else if( "".getClass().equals(obj.getClass()) )
                        {
                            ((Method)setters.get(MS_FIELDS[i])).invoke(this,new Object[] {Converter.fromString((String)obj, paramClass)});
                        }
                        
                    }
                }
                catch(Exception e)
                {
                   Logger.error( thisClass, "AccountType.Bean", Utilities.stringifyStackTrace(e) );
                }
            }
            // The setters above recorded every loaded field, so clearing makes the loaded state
            // the baseline for later change tracking.
            modifiedFields.clear();
        }
        
        /**
         * Builds a new Entity from this bean's persistent fields. Each non-null field's value goes
         * into the column at the same index, and that column is flagged modified only if the
         * field's setter name is in modifiedFields. Columns for null fields keep whatever a new
         * Entity gives them. For example, a bean loaded from the database and then given
         * setMaxFileCount(10) yields MAX_FILE_COUNT with value 10 and modified true, and every
         * other non-null column with modified false.
         */
        AbstractEntity getEntity()
        {
            Entity retObj = new Entity();
            DatabaseTableColumn dtc = null;
            // getDTCs returns the entity's own column objects, so setting values on these elements
            // fills retObj.
            Vector dtcs = retObj.getDTCs();
            // getValueHash leaves out null persistent fields, so the containsKey check below skips
            // their columns. The CURRENT_ keys it always adds are not in MS_FIELDS and are never
            // read here.
            Map values = getValueHash();
            for(int i = 0; i < MS_FIELDS.length; i++)
            {
                if( values.containsKey( MS_FIELDS[i] ))
                {
                    dtc = (DatabaseTableColumn)dtcs.get(i);
                    dtc.setColumnValue( values.get( MS_FIELDS[i] ) );
                    // The setter's method name is the string that setter adds to modifiedFields,
                    // for example setMaxFileCount for MAX_FILE_COUNT.
                    String modified = ((Method)setters.get(MS_FIELDS[i])).getName();
                    if( modifiedFields.contains( modified ) )
                    {
                        dtc.setModified( true );
                    }
                    else
                    {
                        dtc.setModified( false );
                    }
                }
            }
            return retObj;
        }
        
        /**
         * True once any setter has run since the last clear, even if it stored the value the field
         * already had.
         */
        public boolean isModified()
        {
            return modifiedFields.size() > 0;
        }
        
        /**
         * Expects a setter method name such as setType, not a column name such as TYPE.
         */
        public boolean isModified( String setter )
        {
            return modifiedFields.contains( setter );
        }
        
        /**
         * Builds a new map keyed by column name by invoking each getter reflectively; null fields
         * are left out. The three CURRENT_ keys are always put, with null values when unset, so a
         * fresh Bean() gives a map holding just those three keys. init(Map) reads only MS_FIELDS
         * keys, so feeding this map back restores the thirteen persistent fields but not the
         * counters.
         */
        public Map getValueHash()
        {
            Object value = null;
            final String thisMethod = "getValueHash";
            HashMap retObj = new HashMap();
            for(int i = 0; i < MS_FIELDS.length; i++)
            {
                try
                {
                    // The invoke needs no arguments, matching the empty parameter list the getters
                    // were looked up with.
                    value = ((Method)getters.get(MS_FIELDS[i])).invoke(this,new Object[] {});
                    if( value != null )
                    {
                        retObj.put( MS_FIELDS[i], value );
                    }
                }
                catch(Exception e)
                {
                   // A failing getter drops only its own key from the map.
                   Logger.error( thisClass, thisMethod, Utilities.stringifyStackTrace(e) );
                }
            }
            retObj.put( "CURRENT_STORAGE_VOLUME", getCurrentStorageVolume() );
            retObj.put( "CURRENT_FILE_COUNT", getCurrentFileCount() );
            retObj.put( "CURRENT_ASSOCIATED_USER_COUNT", getCurrentAssociatedUserCount() );
            return retObj;
        }
        
        /**
         * Writes an account_type element with one attribute per non-null field, using the names
         * init(XMLData) reads, plus a current child for the three counters. txId is not written.
         * The current child is added even when all three counters are null. For example, a bean
         * with uid 7 and maxFileCount 20 gives uid="7" and max_file_count="20" plus an empty
         * current child.
         */
        public XMLData toXmlData()
        {
            XMLData retData = null;
            String getterValue = null;
            XMLData curXmlData = null;
            retData = new XMLData("account_type", "");

            curXmlData = retData;
            if( getUid() != null )
            {
                getterValue = getUid().toString();
                curXmlData.setAttribute( "uid", getterValue );
            }

            curXmlData = retData;
            if( getType() != null )
            {
                getterValue = getType().toString();
                curXmlData.setAttribute( "type", getterValue );
            }

            curXmlData = retData;
            if( getMaxStorageVolume() != null )
            {
                getterValue = getMaxStorageVolume().toString();
                curXmlData.setAttribute( "max_storage", getterValue );
            }

            curXmlData = retData;
            if( getMaxMonthlyBandwidth() != null )
            {
                getterValue = getMaxMonthlyBandwidth().toString();
                curXmlData.setAttribute( "max_monthly_bandwidth", getterValue );
            }

            curXmlData = retData;
            if( getMaxFileSize() != null )
            {
                getterValue = getMaxFileSize().toString();
                curXmlData.setAttribute( "max_file_size", getterValue );
            }

            curXmlData = retData;
            if( getMaxFileCount() != null )
            {
                getterValue = getMaxFileCount().toString();
                curXmlData.setAttribute( "max_file_count", getterValue );
            }

            curXmlData = retData;
            if( getMaxAssociatedUserCount() != null )
            {
                getterValue = getMaxAssociatedUserCount().toString();
                curXmlData.setAttribute( "max_users_associated", getterValue );
            }

            curXmlData = retData;
            if( getMaxSharingCount() != null )
            {
                getterValue = getMaxSharingCount().toString();
                curXmlData.setAttribute( "user_sharing_count", getterValue );
            }

            curXmlData = retData;
            if( getMaxSharingPeriod() != null )
            {
                getterValue = getMaxSharingPeriod().toString();
                curXmlData.setAttribute( "max_sharing_period", getterValue );
            }

            curXmlData = retData;
            if( getMinSharingPeriod() != null )
            {
                getterValue = getMinSharingPeriod().toString();
                curXmlData.setAttribute( "min_sharing_period", getterValue );
            }

            curXmlData = retData;
            if( getMaxFileViewCountPerSubscriberUserId() != null )
            {
                getterValue = getMaxFileViewCountPerSubscriberUserId().toString();
                curXmlData.setAttribute( "max_file_view_count_user_id", getterValue );
            }

            curXmlData = retData;
            if( getMaxFileViewCountPerSubscriberEmailId() != null )
            {
                getterValue = getMaxFileViewCountPerSubscriberEmailId().toString();
                curXmlData.setAttribute( "max_file_view_count_email_id", getterValue );
            }

            curXmlData = retData;
            // As in getXMLDataFormat, the first pass adds the current child and the next two reuse
            // it, so all three counters land on one child.
            curXmlData = retData.getFirstXMLChild( "current" );
            if( curXmlData == null )
            {
                curXmlData = retData.add( "current", "" );
            }
            if( getCurrentStorageVolume() != null )
            {
                curXmlData.setAttribute( "curr_storage", getCurrentStorageVolume().toString() );
            }
            curXmlData = retData;
            curXmlData = retData.getFirstXMLChild( "current" );
            if( curXmlData == null )
            {
                curXmlData = retData.add( "current", "" );
            }
            if( getCurrentFileCount() != null )
            {
                curXmlData.setAttribute( "curr_file_count", getCurrentFileCount().toString() );
            }
            curXmlData = retData;
            curXmlData = retData.getFirstXMLChild( "current" );
            if( curXmlData == null )
            {
                curXmlData = retData.add( "current", "" );
            }
            if( getCurrentAssociatedUserCount() != null )
            {
                curXmlData.setAttribute( "curr_associated_users", getCurrentAssociatedUserCount().toString() );
            }
            return retData;
        }

        /**
         * Prints the getValueHash map, so null persistent fields do not appear and the three
         * current keys always do.
         */
        public String toString()
        {
            return getValueHash().toString();
        }

//--------------------------------------------------------------------
//  Getters
//--------------------------------------------------------------------

        public Integer getUid()
        {
            return uid;
        }
        public String getTxId()
        {
            return txId;
        }
        public String getType()
        {
            return type;
        }
        public Long getMaxStorageVolume()
        {
            return maxStorageVolume;
        }
        public Long getMaxMonthlyBandwidth()
        {
            return maxMonthlyBandwidth;
        }
        public Long getMaxFileSize()
        {
            return maxFileSize;
        }
        public Integer getMaxFileCount()
        {
            return maxFileCount;
        }
        public Integer getMaxAssociatedUserCount()
        {
            return maxAssociatedUserCount;
        }
        public Integer getMaxSharingCount()
        {
            return maxSharingCount;
        }
        public Integer getMaxSharingPeriod()
        {
            return maxSharingPeriod;
        }
        public Integer getMinSharingPeriod()
        {
            return minSharingPeriod;
        }
        public Integer getMaxFileViewCountPerSubscriberUserId()
        {
            return maxFileViewCountPerSubscriberUserId;
        }
        public Integer getMaxFileViewCountPerSubscriberEmailId()
        {
            return maxFileViewCountPerSubscriberEmailId;
        }

//--------------------------------------------------------------------
//  Setters
//--------------------------------------------------------------------

        public void setUid( Integer _uid )
        {
            // Every setter stores the value as given, null included, and adds its own method name
            // to modifiedFields. getEntity and updateModified look for that name, so a new setter
            // must add a string equal to its own method name.
            uid = _uid;
            modifiedFields.add("setUid");
        }
        public void setTxId( String _txId )
        {
            txId = _txId;
            modifiedFields.add("setTxId");
        }
        public void setType( String _type )
        {
            type = _type;
            modifiedFields.add("setType");
        }
        public void setMaxStorageVolume( Long _maxStorageVolume )
        {
            maxStorageVolume = _maxStorageVolume;
            modifiedFields.add("setMaxStorageVolume");
        }
        public void setMaxMonthlyBandwidth( Long _maxMonthlyBandwidth )
        {
            maxMonthlyBandwidth = _maxMonthlyBandwidth;
            modifiedFields.add("setMaxMonthlyBandwidth");
        }
        public void setMaxFileSize( Long _maxFileSize )
        {
            maxFileSize = _maxFileSize;
            modifiedFields.add("setMaxFileSize");
        }
        public void setMaxFileCount( Integer _maxFileCount )
        {
            maxFileCount = _maxFileCount;
            modifiedFields.add("setMaxFileCount");
        }
        public void setMaxAssociatedUserCount( Integer _maxAssociatedUserCount )
        {
            maxAssociatedUserCount = _maxAssociatedUserCount;
            modifiedFields.add("setMaxAssociatedUserCount");
        }
        public void setMaxSharingCount( Integer _maxSharingCount )
        {
            maxSharingCount = _maxSharingCount;
            modifiedFields.add("setMaxSharingCount");
        }
        public void setMaxSharingPeriod( Integer _maxSharingPeriod )
        {
            maxSharingPeriod = _maxSharingPeriod;
            modifiedFields.add("setMaxSharingPeriod");
        }
        public void setMinSharingPeriod( Integer _minSharingPeriod )
        {
            minSharingPeriod = _minSharingPeriod;
            modifiedFields.add("setMinSharingPeriod");
        }
        public void setMaxFileViewCountPerSubscriberUserId( Integer _maxFileViewCountPerSubscriberUserId )
        {
            maxFileViewCountPerSubscriberUserId = _maxFileViewCountPerSubscriberUserId;
            modifiedFields.add("setMaxFileViewCountPerSubscriberUserId");
        }
        public void setMaxFileViewCountPerSubscriberEmailId( Integer _maxFileViewCountPerSubscriberEmailId )
        {
            maxFileViewCountPerSubscriberEmailId = _maxFileViewCountPerSubscriberEmailId;
            modifiedFields.add("setMaxFileViewCountPerSubscriberEmailId");
        }
        /**
         * The counter setters track changes like the others, but only updateModified reads their
         * names, because getEntity has no column for them.
         */
        public Integer getCurrentStorageVolume()
        {
            return currentStorageVolume;
        }
        
        public Integer getCurrentFileCount()
        {
            return currentFileCount;
        }
        
        public Integer getCurrentAssociatedUserCount()
        {
            return currentAssociatedUserCount;
        }
        
        public void setCurrentStorageVolume( Integer _currentStorageVolume )
        {
            currentStorageVolume = _currentStorageVolume;
            modifiedFields.add("setCurrentStorageVolume");
        }
        
        public void setCurrentFileCount( Integer _currentFileCount )
        {
            currentFileCount = _currentFileCount;
            modifiedFields.add("setCurrentFileCount");
        }
        
        public void setCurrentAssociatedUserCount( Integer _currentAssociatedUserCount )
        {
            currentAssociatedUserCount = _currentAssociatedUserCount;
            modifiedFields.add("setCurrentAssociatedUserCount");
        }
        
        /**
         * The uid serves as the key, in line with UID being the primary-key column in Entity.
         */
        public Integer getKey()
        {
            return uid;
        }

        /**
         * Goes through setUid, so changing the key also records setUid as modified.
         */
        public void setKey( Integer _uid )
        {
            setUid( _uid );
        }
        
//--------------------------------------------------------------------
//  Updates the base attributes from the _obj attributes
//--------------------------------------------------------------------
        public void update( Updatable _obj )
        {
            // Copies all sixteen fields from the other bean through the setters, nulls included.
            // As a result every setter name ends up in this bean's modifiedFields, and getEntity
            // will flag every non-null column as modified. The argument must be a Bean; any other
            // Updatable fails this cast with ClassCastException.
            Bean _bean = (Bean)_obj;
            setUid(_bean.getUid());
            setTxId(_bean.getTxId());
            setType(_bean.getType());
            setMaxStorageVolume(_bean.getMaxStorageVolume());
            setMaxMonthlyBandwidth(_bean.getMaxMonthlyBandwidth());
            setMaxFileSize(_bean.getMaxFileSize());
            setMaxFileCount(_bean.getMaxFileCount());
            setMaxAssociatedUserCount(_bean.getMaxAssociatedUserCount());
            setMaxSharingCount(_bean.getMaxSharingCount());
            setMaxSharingPeriod(_bean.getMaxSharingPeriod());
            setMinSharingPeriod(_bean.getMinSharingPeriod());
            setMaxFileViewCountPerSubscriberUserId(_bean.getMaxFileViewCountPerSubscriberUserId());
            setMaxFileViewCountPerSubscriberEmailId(_bean.getMaxFileViewCountPerSubscriberEmailId());
            setCurrentStorageVolume(_bean.getCurrentStorageVolume());
            setCurrentFileCount(_bean.getCurrentFileCount());
            setCurrentAssociatedUserCount(_bean.getCurrentAssociatedUserCount());
        }
        
//--------------------------------------------------------------------
//  Same as update(_obj), only the modified attributes of _obj are used
//--------------------------------------------------------------------
        public void updateModified( Updatable _obj )
        {
            // Copies only the fields whose setter names the other bean has recorded, nulls
            // included. For example, a source built by a loading constructor and then given
            // setType changes only type here. Each copied field is then recorded as modified in
            // this bean as well. The other bean's modifiedFields is read directly, which is
            // possible because both objects are Beans.
            Bean _bean = (Bean)_obj;
            if( _bean.modifiedFields.contains("setUid") )
            {
                setUid(_bean.getUid());
            }
            if( _bean.modifiedFields.contains("setTxId") )
            {
                setTxId(_bean.getTxId());
            }
            if( _bean.modifiedFields.contains("setType") )
            {
                setType(_bean.getType());
            }
            if( _bean.modifiedFields.contains("setMaxStorageVolume") )
            {
                setMaxStorageVolume(_bean.getMaxStorageVolume());
            }
            if( _bean.modifiedFields.contains("setMaxMonthlyBandwidth") )
            {
                setMaxMonthlyBandwidth(_bean.getMaxMonthlyBandwidth());
            }
            if( _bean.modifiedFields.contains("setMaxFileSize") )
            {
                setMaxFileSize(_bean.getMaxFileSize());
            }
            if( _bean.modifiedFields.contains("setMaxFileCount") )
            {
                setMaxFileCount(_bean.getMaxFileCount());
            }
            if( _bean.modifiedFields.contains("setMaxAssociatedUserCount") )
            {
                setMaxAssociatedUserCount(_bean.getMaxAssociatedUserCount());
            }
            if( _bean.modifiedFields.contains("setMaxSharingCount") )
            {
                setMaxSharingCount(_bean.getMaxSharingCount());
            }
            if( _bean.modifiedFields.contains("setMaxSharingPeriod") )
            {
                setMaxSharingPeriod(_bean.getMaxSharingPeriod());
            }
            if( _bean.modifiedFields.contains("setMinSharingPeriod") )
            {
                setMinSharingPeriod(_bean.getMinSharingPeriod());
            }
            if( _bean.modifiedFields.contains("setMaxFileViewCountPerSubscriberUserId") )
            {
                setMaxFileViewCountPerSubscriberUserId(_bean.getMaxFileViewCountPerSubscriberUserId());
            }
            if( _bean.modifiedFields.contains("setMaxFileViewCountPerSubscriberEmailId") )
            {
                setMaxFileViewCountPerSubscriberEmailId(_bean.getMaxFileViewCountPerSubscriberEmailId());
            }
            if( _bean.modifiedFields.contains("setCurrentStorageVolume") )
            {
                setCurrentStorageVolume(_bean.getCurrentStorageVolume());
            }
            if( _bean.modifiedFields.contains("setCurrentFileCount") )
            {
                setCurrentFileCount(_bean.getCurrentFileCount());
            }
            if( _bean.modifiedFields.contains("setCurrentAssociatedUserCount") )
            {
                setCurrentAssociatedUserCount(_bean.getCurrentAssociatedUserCount());
            }
        }
        
//--------------------------------------------------------------------
//  Same as update(_obj), only the non-null attributes of _obj are used
//--------------------------------------------------------------------
        public void updateExisting( Updatable _obj )
        {
            // Copies only the non-null fields of the other bean, so it can fill in or overwrite
            // values but never clear one back to null; each copied field is recorded as modified
            // here.
            Bean _bean = (Bean)_obj;
            if( _bean.getUid() != null )
            {
                setUid(_bean.getUid());
            }
            if( _bean.getTxId() != null )
            {
                setTxId(_bean.getTxId());
            }
            if( _bean.getType() != null )
            {
                setType(_bean.getType());
            }
            if( _bean.getMaxStorageVolume() != null )
            {
                setMaxStorageVolume(_bean.getMaxStorageVolume());
            }
            if( _bean.getMaxMonthlyBandwidth() != null )
            {
                setMaxMonthlyBandwidth(_bean.getMaxMonthlyBandwidth());
            }
            if( _bean.getMaxFileSize() != null )
            {
                setMaxFileSize(_bean.getMaxFileSize());
            }
            if( _bean.getMaxFileCount() != null )
            {
                setMaxFileCount(_bean.getMaxFileCount());
            }
            if( _bean.getMaxAssociatedUserCount() != null )
            {
                setMaxAssociatedUserCount(_bean.getMaxAssociatedUserCount());
            }
            if( _bean.getMaxSharingCount() != null )
            {
                setMaxSharingCount(_bean.getMaxSharingCount());
            }
            if( _bean.getMaxSharingPeriod() != null )
            {
                setMaxSharingPeriod(_bean.getMaxSharingPeriod());
            }
            if( _bean.getMinSharingPeriod() != null )
            {
                setMinSharingPeriod(_bean.getMinSharingPeriod());
            }
            if( _bean.getMaxFileViewCountPerSubscriberUserId() != null )
            {
                setMaxFileViewCountPerSubscriberUserId(_bean.getMaxFileViewCountPerSubscriberUserId());
            }
            if( _bean.getMaxFileViewCountPerSubscriberEmailId() != null )
            {
                setMaxFileViewCountPerSubscriberEmailId(_bean.getMaxFileViewCountPerSubscriberEmailId());
            }
            if( _bean.getCurrentStorageVolume() != null )
            {
                setCurrentStorageVolume(_bean.getCurrentStorageVolume());
            }
            if( _bean.getCurrentFileCount() != null )
            {
                setCurrentFileCount(_bean.getCurrentFileCount());
            }
            if( _bean.getCurrentAssociatedUserCount() != null )
            {
                setCurrentAssociatedUserCount(_bean.getCurrentAssociatedUserCount());
            }
        }
        /**
         * Compares all sixteen value fields through EqualsUtil.areEqual and leaves modifiedFields
         * out, so a freshly loaded bean and an edited bean holding the same values are equal. A
         * null or non-Bean argument fails the instanceof test and gives false.
         */
        public boolean equals(Object aThat) 
        {
            if (this == aThat) return true;
            if (!(aThat instanceof Bean)) return false;
            Bean that = (Bean)aThat;
           return 
            EqualsUtil.areEqual(this.uid, that.uid) &&
            EqualsUtil.areEqual(this.txId, that.txId) &&
            EqualsUtil.areEqual(this.type, that.type) &&
            EqualsUtil.areEqual(this.maxStorageVolume, that.maxStorageVolume) &&
            EqualsUtil.areEqual(this.maxMonthlyBandwidth, that.maxMonthlyBandwidth) &&
            EqualsUtil.areEqual(this.maxFileSize, that.maxFileSize) &&
            EqualsUtil.areEqual(this.maxFileCount, that.maxFileCount) &&
            EqualsUtil.areEqual(this.maxAssociatedUserCount, that.maxAssociatedUserCount) &&
            EqualsUtil.areEqual(this.maxSharingCount, that.maxSharingCount) &&
            EqualsUtil.areEqual(this.maxSharingPeriod, that.maxSharingPeriod) &&
            EqualsUtil.areEqual(this.minSharingPeriod, that.minSharingPeriod) &&
            EqualsUtil.areEqual(this.maxFileViewCountPerSubscriberUserId, that.maxFileViewCountPerSubscriberUserId) &&
            EqualsUtil.areEqual(this.maxFileViewCountPerSubscriberEmailId, that.maxFileViewCountPerSubscriberEmailId) &&
            EqualsUtil.areEqual(this.currentStorageVolume, that.currentStorageVolume) &&
            EqualsUtil.areEqual(this.currentFileCount, that.currentFileCount) &&
            EqualsUtil.areEqual(this.currentAssociatedUserCount, that.currentAssociatedUserCount);
        }
        
        /**
         * Mixes, starting from 23, exactly the sixteen fields that equals compares, in the same
         * order.
         */
        public int hashCode() 
        {
            int result = 23;
            result = HashCodeUtil.hash( result, uid );
            result = HashCodeUtil.hash( result, txId );
            result = HashCodeUtil.hash( result, type );
            result = HashCodeUtil.hash( result, maxStorageVolume );
            result = HashCodeUtil.hash( result, maxMonthlyBandwidth );
            result = HashCodeUtil.hash( result, maxFileSize );
            result = HashCodeUtil.hash( result, maxFileCount );
            result = HashCodeUtil.hash( result, maxAssociatedUserCount );
            result = HashCodeUtil.hash( result, maxSharingCount );
            result = HashCodeUtil.hash( result, maxSharingPeriod );
            result = HashCodeUtil.hash( result, minSharingPeriod );
            result = HashCodeUtil.hash( result, maxFileViewCountPerSubscriberUserId );
            result = HashCodeUtil.hash( result, maxFileViewCountPerSubscriberEmailId );
            result = HashCodeUtil.hash( result, currentStorageVolume );
            result = HashCodeUtil.hash( result, currentFileCount );
            result = HashCodeUtil.hash( result, currentAssociatedUserCount );
            return result;
        }
    }

    /**
     * Describes the ACCOUNT_TYPE table as thirteen column objects. The same objects are registered
     * on the inherited entityTable and returned by getDTCs, both in MS_FIELDS order. Bean(Entity)
     * and Bean.getEntity pair columns with fields purely by this position.
     */
    static public class Entity extends AbstractEntity
    {
        DatabaseTableColumn _uid = null;
        DatabaseTableColumn _txId = null;
        DatabaseTableColumn _type = null;
        DatabaseTableColumn _maxStorageVolume = null;
        DatabaseTableColumn _maxMonthlyBandwidth = null;
        DatabaseTableColumn _maxFileSize = null;
        DatabaseTableColumn _maxFileCount = null;
        DatabaseTableColumn _maxAssociatedUserCount = null;
        DatabaseTableColumn _maxSharingCount = null;
        DatabaseTableColumn _maxSharingPeriod = null;
        DatabaseTableColumn _minSharingPeriod = null;
        DatabaseTableColumn _maxFileViewCountPerSubscriberUserId = null;
        DatabaseTableColumn _maxFileViewCountPerSubscriberEmailId = null;

        public Entity()
        {
            super();
            // UID is the only column marked as primary key. Auto-generation is off for it, so its
            // value has to come from the bean's uid.
            _uid = new DatabaseTableColumn( "UID", DatabaseTableColumn.COLUMN_TYPE_NUM, null );
            _uid.setPrimaryKey( true );
            _uid.setAutoGenerated( false );
            _uid.setQuotedString( false );

            // Only TX_ID and TYPE are marked quoted. Every other column is set unquoted, including
            // the three Long limits, which use the string column type.
            _txId = new DatabaseTableColumn( "TX_ID", DatabaseTableColumn.COLUMN_TYPE_STR, null );
            _txId.setPrimaryKey( false );
            _txId.setAutoGenerated( false );
            _txId.setQuotedString( true );

            _type = new DatabaseTableColumn( "TYPE", DatabaseTableColumn.COLUMN_TYPE_STR, null );
            _type.setPrimaryKey( false );
            _type.setAutoGenerated( false );
            _type.setQuotedString( true );

            _maxStorageVolume = new DatabaseTableColumn( "MAX_STORAGE_VOLUME", DatabaseTableColumn.COLUMN_TYPE_STR, null );
            _maxStorageVolume.setPrimaryKey( false );
            _maxStorageVolume.setAutoGenerated( false );
            _maxStorageVolume.setQuotedString( false );

            _maxMonthlyBandwidth = new DatabaseTableColumn( "MAX_MONTHLY_BANDWIDTH", DatabaseTableColumn.COLUMN_TYPE_STR, null );
            _maxMonthlyBandwidth.setPrimaryKey( false );
            _maxMonthlyBandwidth.setAutoGenerated( false );
            _maxMonthlyBandwidth.setQuotedString( false );

            _maxFileSize = new DatabaseTableColumn( "MAX_FILE_SIZE", DatabaseTableColumn.COLUMN_TYPE_STR, null );
            _maxFileSize.setPrimaryKey( false );
            _maxFileSize.setAutoGenerated( false );
            _maxFileSize.setQuotedString( false );

            _maxFileCount = new DatabaseTableColumn( "MAX_FILE_COUNT", DatabaseTableColumn.COLUMN_TYPE_NUM, null );
            _maxFileCount.setPrimaryKey( false );
            _maxFileCount.setAutoGenerated( false );
            _maxFileCount.setQuotedString( false );

            _maxAssociatedUserCount = new DatabaseTableColumn( "MAX_ASSOCIATED_USER_COUNT", DatabaseTableColumn.COLUMN_TYPE_NUM, null );
            _maxAssociatedUserCount.setPrimaryKey( false );
            _maxAssociatedUserCount.setAutoGenerated( false );
            _maxAssociatedUserCount.setQuotedString( false );

            _maxSharingCount = new DatabaseTableColumn( "MAX_SHARING_COUNT", DatabaseTableColumn.COLUMN_TYPE_NUM, null );
            _maxSharingCount.setPrimaryKey( false );
            _maxSharingCount.setAutoGenerated( false );
            _maxSharingCount.setQuotedString( false );

            _maxSharingPeriod = new DatabaseTableColumn( "MAX_SHARING_PERIOD", DatabaseTableColumn.COLUMN_TYPE_NUM, null );
            _maxSharingPeriod.setPrimaryKey( false );
            _maxSharingPeriod.setAutoGenerated( false );
            _maxSharingPeriod.setQuotedString( false );

            _minSharingPeriod = new DatabaseTableColumn( "MIN_SHARING_PERIOD", DatabaseTableColumn.COLUMN_TYPE_NUM, null );
            _minSharingPeriod.setPrimaryKey( false );
            _minSharingPeriod.setAutoGenerated( false );
            _minSharingPeriod.setQuotedString( false );

            _maxFileViewCountPerSubscriberUserId = new DatabaseTableColumn( "MAX_FILE_VIEW_COUNT_PER_SUBSCRIBER_USER_ID", DatabaseTableColumn.COLUMN_TYPE_NUM, null );
            _maxFileViewCountPerSubscriberUserId.setPrimaryKey( false );
            _maxFileViewCountPerSubscriberUserId.setAutoGenerated( false );
            _maxFileViewCountPerSubscriberUserId.setQuotedString( false );

            _maxFileViewCountPerSubscriberEmailId = new DatabaseTableColumn( "MAX_FILE_VIEW_COUNT_PER_SUBSCRIBER_EMAIL_ID", DatabaseTableColumn.COLUMN_TYPE_NUM, null );
            _maxFileViewCountPerSubscriberEmailId.setPrimaryKey( false );
            _maxFileViewCountPerSubscriberEmailId.setAutoGenerated( false );
            _maxFileViewCountPerSubscriberEmailId.setQuotedString( false );

            // The count 13 equals the number of addColumn calls below and MS_FIELDS.length. Every
            // entity's table uses the shared AccountType.database.
            entityTable = new DatabaseTable("ACCOUNT_TYPE", 13, AccountType.database );
            entityTable.setClass( getClass() );

            // The add order matches MS_FIELDS and getDTCs.
            entityTable.addColumn( _uid );
            entityTable.addColumn( _txId );
            entityTable.addColumn( _type );
            entityTable.addColumn( _maxStorageVolume );
            entityTable.addColumn( _maxMonthlyBandwidth );
            entityTable.addColumn( _maxFileSize );
            entityTable.addColumn( _maxFileCount );
            entityTable.addColumn( _maxAssociatedUserCount );
            entityTable.addColumn( _maxSharingCount );
            entityTable.addColumn( _maxSharingPeriod );
            entityTable.addColumn( _minSharingPeriod );
            entityTable.addColumn( _maxFileViewCountPerSubscriberUserId );
            entityTable.addColumn( _maxFileViewCountPerSubscriberEmailId );
        }
        
        /**
         * Returns a new Vector on each call that holds the entity's own column objects, so changes
         * made through its elements change this entity; callers index it by MS_FIELDS position.
         */
        public Vector getDTCs()
        {
            Vector retVect = new Vector();
            retVect.add( _uid );
            retVect.add( _txId );
            retVect.add( _type );
            retVect.add( _maxStorageVolume );
            retVect.add( _maxMonthlyBandwidth );
            retVect.add( _maxFileSize );
            retVect.add( _maxFileCount );
            retVect.add( _maxAssociatedUserCount );
            retVect.add( _maxSharingCount );
            retVect.add( _maxSharingPeriod );
            retVect.add( _minSharingPeriod );
            retVect.add( _maxFileViewCountPerSubscriberUserId );
            retVect.add( _maxFileViewCountPerSubscriberEmailId );
            return retVect;
        }

        /**
         * Turns column-oriented results into one Entity per row: hashIn maps each column name to a
         * Vector of values, and row i takes element i of every Vector. For a UID Vector of [1, 2]
         * the result has two entities, the second holding element 1 of each column. An empty UID
         * Vector gives an empty result.
         */
        public Vector getObjects( HashMap hashIn )
        {
            Entity tab = null;
            int count = 0;
            Vector retVect = new Vector();
            Vector _uids = (Vector)hashIn.get( "UID" );
            // The row count comes from the UID Vector alone, so every other listed Vector must be
            // present and hold at least that many elements.
            count = _uids.size();
            Vector _txIds = (Vector)hashIn.get( "TX_ID" );
            Vector _types = (Vector)hashIn.get( "TYPE" );
            Vector _maxStorageVolumes = (Vector)hashIn.get( "MAX_STORAGE_VOLUME" );
            Vector _maxMonthlyBandwidths = (Vector)hashIn.get( "MAX_MONTHLY_BANDWIDTH" );
            Vector _maxFileSizes = (Vector)hashIn.get( "MAX_FILE_SIZE" );
            Vector _maxFileCounts = (Vector)hashIn.get( "MAX_FILE_COUNT" );
            Vector _maxAssociatedUserCounts = (Vector)hashIn.get( "MAX_ASSOCIATED_USER_COUNT" );
            Vector _maxSharingCounts = (Vector)hashIn.get( "MAX_SHARING_COUNT" );
            Vector _maxSharingPeriods = (Vector)hashIn.get( "MAX_SHARING_PERIOD" );
            Vector _minSharingPeriods = (Vector)hashIn.get( "MIN_SHARING_PERIOD" );
            Vector _maxFileViewCountPerSubscriberUserIds = (Vector)hashIn.get( "MAX_FILE_VIEW_COUNT_PER_SUBSCRIBER_USER_ID" );
            Vector _maxFileViewCountPerSubscriberEmailIds = (Vector)hashIn.get( "MAX_FILE_VIEW_COUNT_PER_SUBSCRIBER_EMAIL_ID" );
            for(int i = 0; i < count; i++)
            {
                // A fresh Entity for each row, so no two rows share column objects.
                tab = new Entity();
                tab._uid.setColumnValue( _uids.elementAt( i ) );
                tab._txId.setColumnValue( _txIds.elementAt( i ) );
                tab._type.setColumnValue( _types.elementAt( i ) );
                tab._maxStorageVolume.setColumnValue( _maxStorageVolumes.elementAt( i ) );
                tab._maxMonthlyBandwidth.setColumnValue( _maxMonthlyBandwidths.elementAt( i ) );
                tab._maxFileSize.setColumnValue( _maxFileSizes.elementAt( i ) );
                tab._maxFileCount.setColumnValue( _maxFileCounts.elementAt( i ) );
                tab._maxAssociatedUserCount.setColumnValue( _maxAssociatedUserCounts.elementAt( i ) );
                tab._maxSharingCount.setColumnValue( _maxSharingCounts.elementAt( i ) );
                tab._maxSharingPeriod.setColumnValue( _maxSharingPeriods.elementAt( i ) );
                tab._minSharingPeriod.setColumnValue( _minSharingPeriods.elementAt( i ) );
                tab._maxFileViewCountPerSubscriberUserId.setColumnValue( _maxFileViewCountPerSubscriberUserIds.elementAt( i ) );
                tab._maxFileViewCountPerSubscriberEmailId.setColumnValue( _maxFileViewCountPerSubscriberEmailIds.elementAt( i ) );
                retVect.addElement( tab );
            }
            return retVect;
        }
    }
}
