#!/usr/bin/env bash
# Brings up the MariaDB that the tests and the example use: installs Debian's mariadb-server when
# no server is installed, starts it on localhost, creates the database and its user, and loads the
# schema. Settings (with their defaults): XRSRV_DB_NAME (xrsrv), XRSRV_DB_USER (xrsrv),
# XRSRV_DB_PASSWORD (xrsrv). Run as root.
set -euo pipefail
name=${XRSRV_DB_NAME:-xrsrv}
user=${XRSRV_DB_USER:-xrsrv}
password=${XRSRV_DB_PASSWORD:-xrsrv}
top=$(cd "$(dirname "$0")/.." && pwd)

if ! command -v mariadbd >/dev/null && [ ! -x /usr/sbin/mariadbd ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mariadb-admin ping --silent >/dev/null 2>&1; then
  service mariadb start >/dev/null
  for _ in $(seq 30); do mariadb-admin ping --silent >/dev/null 2>&1 && break; sleep 1; done
fi

mariadb <<SQL
CREATE DATABASE IF NOT EXISTS \`$name\` CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS '$user'@'localhost' IDENTIFIED BY '$password';
CREATE USER IF NOT EXISTS '$user'@'127.0.0.1' IDENTIFIED BY '$password';
GRANT ALL ON \`$name\`.* TO '$user'@'localhost';
GRANT ALL ON \`$name\`.* TO '$user'@'127.0.0.1';
SQL
mariadb "$name" < "$top/src/main/resources/schema.sql"
echo "MariaDB is up on localhost with database $name"
