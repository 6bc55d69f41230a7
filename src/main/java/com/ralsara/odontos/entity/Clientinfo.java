/*
 * Holds one client profile record from JSON, with identity and contact fields, an accountant's
 * name and id, several date-like strings, a chat id, four Boolean flags and a rating flag. Gson
 * maps each JSON key and Realm stores the object. No field is annotated as a primary key, so Realm
 * does not treat id as a unique key. Each public getter and setter delegates to the realmGet$ or
 * realmSet$ method of the proxy interface. Those methods use the private fields on a plain
 * instance and are overridden by a managed Realm proxy to reach the stored row.
 */
package com.ralsara.odontos.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.com_ralsara_odontos_entity_ClientinfoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class Clientinfo extends RealmObject implements com_ralsara_odontos_entity_ClientinfoRealmProxyInterface {

	@SerializedName("Id")
	@Expose
	private Integer id;
	/**
	 * The four Has flags are nullable Boolean wrappers. Each is null when its JSON key is missing,
	 * and unboxing such a null in a plain boolean test throws a NullPointerException.
	 */
	@SerializedName("HasIVA")
	@Expose
	private Boolean hasIVA;
	@SerializedName("HasIRP")
	@Expose
	private Boolean hasIRP;
	@SerializedName("HasIRPC")
	@Expose
	private Boolean hasIRPC;
	@SerializedName("HasInversion")
	@Expose
	private Boolean hasInversion;
	/**
	 * These three accountant keys start with a lowercase letter, unlike most keys here. Gson
	 * matching is case-sensitive, so JSON sending AccountantName would leave the field null.
	 */
	@SerializedName("accountantName")
	@Expose
	private String accountantName;
	@SerializedName("accountantLastName")
	@Expose
	private String accountantLastName;
	@SerializedName("Name")
	@Expose
	private String name;
	@SerializedName("FirstLastName")
	@Expose
	private String firstLastName;
	@SerializedName("DocumentNumber")
	@Expose
	private String documentNumber;
	@SerializedName("PhoneNumber")
	@Expose
	private String phoneNumber;
	@SerializedName("Email")
	@Expose
	private String email;
	/**
	 * This key is lowercase as well, and the value is stored as raw text with no date parsing or
	 * checking.
	 */
	@SerializedName("vencimiento")
	@Expose
	private String vencimiento;
	/**
	 * The birth date is kept as a string in whatever format the JSON carries. Any parsing has to
	 * be done by the code that reads it.
	 */
	@SerializedName("BirthDate")
	@Expose
	private String birthDate;
	@SerializedName("accountantId")
	@Expose
	private String accountantId;
	@SerializedName("vencimientoShort")
	@Expose
	private String ultimaFechaDocumentos;
	@SerializedName("ultimaFechaDocumentos")
	@Expose
	private String vencimientoShort;
	/**
	 * The chat id is a String, not a number, so it is passed through unchanged, including any
	 * leading zeros.
	 */
	@SerializedName("chatComercialId")
	@Expose
	private String chatComercialId;
	/**
	 * This is a primitive boolean, unlike the four Has flags. A missing pendingRating key leaves
	 * it false, and it can never be null.
	 */
	@SerializedName("pendingRating")
	@Expose
	private boolean pendingRating;

	/**
	 * 
	 * @return
	 *     The id
	 */
	public Integer getId() {
		return realmGet$id();
	}

	/**
	 * 
	 * @param id
	 *     The Id
	 */
	public void setId(Integer id) {
		realmSet$id(id);
	}

	/**
	 * 
	 * @return
	 *     The hasIVA
	 */
	public Boolean getHasIVA() {
		// This returns the wrapper Boolean from realmGet$hasIVA, so null passes straight through
		// to the caller. The same holds for the other three Has getters.
		return realmGet$hasIVA();
	}

	/**
	 * 
	 * @param hasIVA
	 *     The HasIVA
	 */
	public void setHasIVA(Boolean hasIVA) {
		realmSet$hasIVA(hasIVA);
	}

	/**
	 * 
	 * @return
	 *     The hasIRP
	 */
	public Boolean getHasIRP() {
		return realmGet$hasIRP();
	}

	/**
	 * 
	 * @param hasIRP
	 *     The HasIRP
	 */
	public void setHasIRP(Boolean hasIRP) {
		realmSet$hasIRP(hasIRP);
	}

	/**
	 * 
	 * @return
	 *     The hasIRPC
	 */
	public Boolean getHasIRPC() {
		return realmGet$hasIRPC();
	}

	/**
	 * 
	 * @param hasIRPC
	 *     The HasIRPC
	 */
	public void setHasIRPC(Boolean hasIRPC) {
		realmSet$hasIRPC(hasIRPC);
	}

	/**
	 * 
	 * @return
	 *     The hasInversion
	 */
	public Boolean getHasInversion() {
		return realmGet$hasInversion();
	}

	/**
	 * 
	 * @param hasInversion
	 *     The HasInversion
	 */
	public void setHasInversion(Boolean hasInversion) {
		realmSet$hasInversion(hasInversion);
	}

	/**
	 * 
	 * @return
	 *     The accountantName
	 */
	public String getAccountantName() {
		return realmGet$accountantName();
	}

	/**
	 * 
	 * @param accountantName
	 *     The AccountantName
	 */
	public void setAccountantName(String accountantName) {
		realmSet$accountantName(accountantName);
	}

	/**
	 * 
	 * @return
	 *     The accountantLastName
	 */
	public String getAccountantLastName() {
		return realmGet$accountantLastName();
	}

	/**
	 * 
	 * @param accountantLastName
	 *     The AccountantLastName
	 */
	public void setAccountantLastName(String accountantLastName) {
		realmSet$accountantLastName(accountantLastName);
	}

	/**
	 * 
	 * @return
	 *     The name
	 */
	public String getName() {
		return realmGet$name();
	}

	/**
	 * 
	 * @param name
	 *     The Name
	 */
	public void setName(String name) {
		realmSet$name(name);
	}

	/**
	 * 
	 * @return
	 *     The firstLastName
	 */
	public String getFirstLastName() {
		return realmGet$firstLastName();
	}

	/**
	 * 
	 * @param firstLastName
	 *     The FirstLastName
	 */
	public void setFirstLastName(String firstLastName) {
		realmSet$firstLastName(firstLastName);
	}

	/**
	 * 
	 * @return
	 *     The documentNumber
	 */
	public String getDocumentNumber() {
		return realmGet$documentNumber();
	}

	/**
	 * 
	 * @param documentNumber
	 *     The DocumentNumber
	 */
	public void setDocumentNumber(String documentNumber) {
		realmSet$documentNumber(documentNumber);
	}

	/**
	 * 
	 * @return
	 *     The phoneNumber
	 */
	public String getPhoneNumber() {
		return realmGet$phoneNumber();
	}

	/**
	 * 
	 * @param phoneNumber
	 *     The PhoneNumber
	 */
	public void setPhoneNumber(String phoneNumber) {
		realmSet$phoneNumber(phoneNumber);
	}

	/**
	 * 
	 * @return
	 *     The email
	 */
	public String getEmail() {
		return realmGet$email();
	}

	/**
	 * 
	 * @param email
	 *     The Email
	 */
	public void setEmail(String email) {
		realmSet$email(email);
	}

	/**
	 * 
	 * @return
	 *     The vencimiento
	 */
	public String getVencimiento() {
		return realmGet$vencimiento();
	}

	/**
	 * 
	 * @param vencimiento
	 *     The vencimiento
	 */
	public void setVencimiento(String vencimiento) {
		realmSet$vencimiento(vencimiento);
	}

	/**
	 *
	 * @return
	 *     The birthDate
	 */
	public String getBirthDate() {
		return realmGet$birthDate();
	}

	/**
	 *
	 * @param birthDate
	 *     The birthDate
	 */
	public void setBirthDate(String birthDate) {
		realmSet$birthDate(birthDate);
	}

	/**
	 *
	 * @return
	 *     The accountantId
	 */
	public String getAccountantId() {
		return realmGet$accountantId();
	}

	/**
	 *
	 * @param accountantId
	 *     The AccountantId
	 */
	public void setAccountantId(String accountantId) {
		realmSet$accountantId(accountantId);
	}

	public String getUltimaFechaDocumentos() {
		return realmGet$ultimaFechaDocumentos();
	}
	public void setUltimaFechaDocumentos(String ultimaFechaDocumentos) {
		realmSet$ultimaFechaDocumentos(ultimaFechaDocumentos);
	}

	public String getVencimientoShort() {
		return realmGet$vencimientoShort();
	}

	public void setVencimientoShort(String vencimientoShort) {
		realmSet$vencimientoShort(vencimientoShort);
	}

	public String getChatComercialId() {
		return realmGet$chatComercialId();
	}

	public void setChatComercialId(String chatComercialId) {
		realmSet$chatComercialId(chatComercialId);
	}

	/**
	 * The is- prefix matches the primitive return. A value that was never set reads as false, so
	 * an absent flag and an explicit false look the same.
	 */
	public boolean isPendingRating() {
		return realmGet$pendingRating();
	}

	public void setPendingRating(boolean pendingRating) {
		realmSet$pendingRating(pendingRating);
	}

    /**
     * Managed instances are Realm proxy subclasses and get their object context injected here. A
     * Clientinfo made with new skips this and holds its values only in the fields.
     */
    public Clientinfo(){if (this instanceof RealmObjectProxy) {
        ((RealmObjectProxy)this).realm$injectObjectContext();
    }
    }

    /**
     * Every field read and write in the class happens in these interface methods. Because of that,
     * a managed proxy's overrides take effect for every public getter and setter.
     */
    @Override
    public String realmGet$accountantId() {
        return accountantId;
    }

    @Override
    public String realmGet$accountantLastName() {
        return accountantLastName;
    }

    @Override
    public String realmGet$accountantName() {
        return accountantName;
    }

    @Override
    public String realmGet$birthDate() {
        return birthDate;
    }

    @Override
    public String realmGet$chatComercialId() {
        return chatComercialId;
    }

    @Override
    public String realmGet$documentNumber() {
        return documentNumber;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$firstLastName() {
        return firstLastName;
    }

    @Override
    public Boolean realmGet$hasIRP() {
        return hasIRP;
    }

    @Override
    public Boolean realmGet$hasIRPC() {
        return hasIRPC;
    }

    @Override
    public Boolean realmGet$hasIVA() {
        return hasIVA;
    }

    @Override
    public Boolean realmGet$hasInversion() {
        return hasInversion;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    /**
     * This is the one primitive getter in the interface, so a proxy override must also return a
     * plain boolean, never null.
     */
    @Override
    public boolean realmGet$pendingRating() {
        return pendingRating;
    }

    @Override
    public String realmGet$phoneNumber() {
        return phoneNumber;
    }

    @Override
    public String realmGet$ultimaFechaDocumentos() {
        return ultimaFechaDocumentos;
    }

    @Override
    public String realmGet$vencimiento() {
        return vencimiento;
    }

    @Override
    public String realmGet$vencimientoShort() {
        return vencimientoShort;
    }

    @Override
    public void realmSet$accountantId(String value) {
        accountantId = value;
    }

    @Override
    public void realmSet$accountantLastName(String value) {
        accountantLastName = value;
    }

    @Override
    public void realmSet$accountantName(String value) {
        accountantName = value;
    }

    @Override
    public void realmSet$birthDate(String value) {
        birthDate = value;
    }

    @Override
    public void realmSet$chatComercialId(String value) {
        chatComercialId = value;
    }

    @Override
    public void realmSet$documentNumber(String value) {
        documentNumber = value;
    }

    @Override
    public void realmSet$email(String value) {
        email = value;
    }

    @Override
    public void realmSet$firstLastName(String value) {
        firstLastName = value;
    }

    @Override
    public void realmSet$hasIRP(Boolean value) {
        hasIRP = value;
    }

    @Override
    public void realmSet$hasIRPC(Boolean value) {
        hasIRPC = value;
    }

    @Override
    public void realmSet$hasIVA(Boolean value) {
        hasIVA = value;
    }

    @Override
    public void realmSet$hasInversion(Boolean value) {
        hasInversion = value;
    }

    @Override
    public void realmSet$id(Integer value) {
        id = value;
    }

    @Override
    public void realmSet$name(String value) {
        name = value;
    }

    /**
     * This takes a primitive, so a caller holding a null Boolean would hit a NullPointerException
     * while unboxing before this method is even reached.
     */
    @Override
    public void realmSet$pendingRating(boolean value) {
        pendingRating = value;
    }

    @Override
    public void realmSet$phoneNumber(String value) {
        phoneNumber = value;
    }

    @Override
    public void realmSet$ultimaFechaDocumentos(String value) {
        ultimaFechaDocumentos = value;
    }

    @Override
    public void realmSet$vencimiento(String value) {
        vencimiento = value;
    }

    @Override
    public void realmSet$vencimientoShort(String value) {
        vencimientoShort = value;
    }
}
